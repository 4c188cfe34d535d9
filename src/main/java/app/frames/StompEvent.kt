package app.frames

import java.util.TreeMap

/** A change of the STOMP socket's state; [headers] holds the handshake answer's headers. */
class StompEvent(
    val type: EventType,
    val exception: Exception? = null
) {
    val headers: TreeMap<String, String> = TreeMap()

    enum class EventType { OPENED, CLOSED, ERROR, FAILED_SERVER_HEARTBEAT }
}
