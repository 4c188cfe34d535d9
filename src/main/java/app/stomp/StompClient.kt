/*
 * Turns an OkHttp-based connection provider into a STOMP client. Frames are serialized and sent
 * through the connection, and incoming frames arrive on the provider's messages stream. Each
 * subscription is a per-destination filter of that one stream. Subscription ids are kept per path
 * so that UNSUBSCRIBE can name them. Session state is published on stateFlow, which disconnect
 * sets to CLOSED and the heart beat task sets to FAILED_SERVER_HEARTBEAT.
 */
package app.stomp

import android.util.Log
import net.solsavan.WebSocketConnection
import app.frames.StompEvent
import app.frames.StompFrame
import app.frames.StompHeader
import fr.selleren.data.utils.stomp.provider.OKHTTPConnectionProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

class StompClient(connectionProvider: OKHTTPConnectionProvider) : CoroutineScope {
    @JvmField
    val connection = connectionProvider

    @JvmField
    val scope = MainScope()

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Filled on the first collection of subscribe(path) and cleared by unsubscribe; getOrPut lets
     * later collections of the same path reuse the stored id.
     */
    @JvmField
    val subscriptions = ConcurrentHashMap<String, String>() // path <-> subscription-id

    @JvmField
    val subscriptionFlows = ConcurrentHashMap<String, Flow<StompFrame>>() // path <-> frame flow

    @JvmField
    val stateFlow = MutableStateFlow<StompEvent?>(null)

    /**
     * The empty catch ends the stream quietly when the provider's flow throws, so the error is not
     * passed on to collectors.
     */
    @JvmField
    val messages = connectionProvider.messages
        .catch { }

    /**
     * Built on first access, so no heart beat task exists until something uses it.
     */
    val heartBeatTask: HeartBeatTask by lazy {
        HeartBeatTask(
            sendFrame = { connection.send(it) },
            onTimeout = { stateFlow.value = StompEvent(StompEvent.EventType.FAILED_SERVER_HEARTBEAT) }
        )
    }

    suspend fun disconnect() {
        connection.close()
        stateFlow.value = StompEvent(StompEvent.EventType.CLOSED)
    }

    suspend fun sendFrame(frame: StompFrame) {
        connection.send(frame.serialize(false))
    }

    fun subscribe(path: String): Flow<StompFrame> {
        // Filters the shared stream by destination; collecting it sends SUBSCRIBE and records its id.
        return messages.filter { it.destination == path }.onStart {
            val id = subscriptions.getOrPut(path) { UUID.randomUUID().toString() }
            sendFrame(StompFrame("SUBSCRIBE", null, listOf(StompHeader("id", id), StompHeader("destination", path), StompHeader("ack", "auto"))))
        }
    }

    suspend fun unsubscribe(path: String) {
        subscriptionFlows.remove(path)
        // A path that was never subscribed returns here without sending anything.
        val subscriptionId = subscriptions[path] ?: return
        subscriptions.remove(path)
        Log.d("StompClient", "Unsubscribe path: $path id: $subscriptionId")
        sendFrame(
            StompFrame(
                "UNSUBSCRIBE",
                null,
                listOf(StompHeader("id", subscriptionId))
            )
        )
    }
}
