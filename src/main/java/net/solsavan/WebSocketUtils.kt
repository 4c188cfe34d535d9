/*
 * Opens a STOMP subscription to the configured topic server as a flow of message bodies. Each
 * collection opens a socket driven by a StompSocketListener. Once the listener flags the
 * connection, a loop sends a line break every 10 seconds as a heartbeat.
 */
package net.solsavan

import di.inject
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import settings.SyncPreferences

public object WebSocketUtils {
    public fun listen(
        path: String,
    ): Flow<String> {
        val timeout = 10.seconds
        // One id per call, which the listener uses for both SUBSCRIBE and UNSUBSCRIBE.
        val subscriptionId = UUID.randomUUID().toString()
        val preferences: SyncPreferences by inject()
        // No topic server set: nothing is listened to.
        val address = preferences.topicUrl ?: return emptyFlow()
        val session = Request.Builder()
            .url(address)
            .build()
        val baseClient: OkHttpClient by inject()
        val client = baseClient.newBuilder().build()
        val connectedFlag = MutableStateFlow(false)
        return callbackFlow {
            val listener = StompSocketListener(
                producerScope = this,
                connectedFlag = connectedFlag,
                subscriptionId = subscriptionId,
                destination = path
            )
            val webSocket = client.newWebSocket(session, listener)
            // Once connected, keep the connection alive with a periodic heartbeat
            launch(Dispatchers.IO) {
                // collectLatest waits for the flag to turn true before the loop starts, and the
                // loop runs until the flow's scope is cancelled.
                connectedFlag.filter { it }.collectLatest {
                    while (true) {
                        delay(timeout)
                        webSocket.send("\r\n")
                    }
                }
            }
            // Holds the flow open until the collector cancels or the listener cancels it on
            // failure. 1000 is the normal-closure code.
            awaitClose { webSocket.close(1000, null) }
        }
    }
}
