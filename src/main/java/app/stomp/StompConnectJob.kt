/*
 * Turns connection events into STOMP session steps. OPENED sends CONNECT, CLOSED runs disconnect,
 * and ERROR is copied onto stateFlow. A FAILED_SERVER_HEARTBEAT event is only logged.
 */
package app.stomp

import app.frames.StompEvent
import app.frames.StompFrame
import app.frames.StompHeader
import app.core.Logger2
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * collect suspends for as long as the event stream runs, which is why connect launches this call
 * instead of awaiting it.
 */
suspend fun StompClient.connectEvents() {
    connection.events()
        .collect {

            Logger2.debug("StompClient", "event = $it")
            when (it.type) {
                StompEvent.EventType.OPENED -> {
                    // The heart-beat header puts pongTimeoutMs before pingIntervalMs, which gives
                    // "10000,10000" with the defaults.
                    val connectFrame = with(heartBeatTask) {
                        StompFrame(
                            "CONNECT",
                            null,
                            listOf(
                                StompHeader("accept-version", "1.1,1.2"),
                                StompHeader("heart-beat", "$pongTimeoutMs,$pingIntervalMs")
                            )
                        )
                    }
                    connection.send(connectFrame.serialize(false))
                }

                StompEvent.EventType.CLOSED -> {
                    disconnect()
                }

                StompEvent.EventType.ERROR -> {
                    Logger2.error("StompClient", "error")
                    stateFlow.value = it
                }

                // State is left unchanged here; stateFlow gets this event only from the heart beat
                // task's onTimeout.
                StompEvent.EventType.FAILED_SERVER_HEARTBEAT -> {
                    Logger2.error("StompClient", "FAILED_SERVER_HEARTBEAT")
                }
            }
        }
}

/**
 * Opens the STOMP session: [connectEvents] runs in the client's scope (CONNECT on each OPENED), and
 * this returns once the server has answered CONNECTED.
 */
suspend fun StompClient.connect() {
    launch { connectEvents() }
    // first stops collecting after the match; if messages ends without CONNECTED, for example
    // after its catch swallows an error, it throws NoSuchElementException.
    messages.first { it.command == "CONNECTED" }
}

/** Sends [frame] on the session. */
suspend fun StompClient.send(frame: StompFrame) = sendFrame(frame)
