package websocket

import app.frames.StompFrame
import app.frames.StompHeader
import app.stomp.StompClient
import app.stomp.send
import com.google.gson.Gson
import fr.selleren.data.utils.stomp.ListenSuspendFunction
import fr.selleren.domain.resolvers.DeviceInitResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * The pairing session [sessionId] (the code the TV shows) on the pairing server, over [client]:
 * collecting [state] connects, announces the TV on /topic/init/{sessionId} and listens on
 * /topic/{sessionId} for what the phone sends; JSON bodies go through [gson].
 */
class WebSocketInitResolver(
    val sessionId: String,
    val client: StompClient,
    val gson: Gson,
) : DeviceInitResolver {
    override val state: Flow<DeviceInitResolver.State> = flow { ListenSuspendFunction(this@WebSocketInitResolver)(this) }

    /** The socket's state changes (opened, closed, error, missed heart-beats). */
    override val events: SharedFlow<Any> = client.stateFlow.filterNotNull().shareIn(client, SharingStarted.Lazily)

    /** Announces the TV again with no data, so the session starts over. */
    override fun reset() {
        val announce = StompFrame("SEND", gson.toJson(DeviceInitResolver.State(isTvConnected = true, isPhoneConnected = false)),
            listOf(StompHeader("destination", "/topic/init/$sessionId")))
        client.launch { client.send(announce) }
    }
}
