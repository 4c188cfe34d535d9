/*
 * Speaks STOMP over an OkHttp WebSocket and feeds message bodies to a flow producer. Opening sends
 * CONNECT, and the server's CONNECTED reply raises the shared flag and sends SUBSCRIBE with the
 * given id and destination. Each later MESSAGE body goes to the producer. Closing sends
 * UNSUBSCRIBE for that id, and a failure cancels the producer, ending the flow.
 */
package net.solsavan

import app.core.Logger2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import app.frames.StompFrame
import app.frames.StompHeader

internal class StompSocketListener(
    private val producerScope: ProducerScope<String>,
    private val connectedFlag: MutableStateFlow<Boolean>,
    private val subscriptionId: String,
    private val destination: String
) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        Logger2.DEFAULT.info("WebSocket", "Event: onOpen , response = [$response]")
        // Heart-beat values are milliseconds: the client offers a beat every 10 s and asks the
        // server for one at the same rate.
        var headers = listOf(
            StompHeader("accept-version", "1.1,1.2"),
            StompHeader("heart-beat", "10000,10000")
        )
        val msg = StompFrame("CONNECT", null, headers).encode(false)
        webSocket.send(msg)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        Logger2.DEFAULT.info("WebSocket", "Event: onMessage, text = [$text]")

        runCatching {
            StompFrame.parse(text)
        }.onSuccess { frame ->
            when (frame.command) {
                "MESSAGE" -> producerScope.trySendBlocking(frame.body.orEmpty())
                "CONNECTED" -> {
                    connectedFlag.value = true
                    val msg = StompFrame("SUBSCRIBE", null, listOf(
                        StompHeader("id", subscriptionId),
                        StompHeader("destination", destination),
                        StompHeader("ack", "auto")
                    )).encode(false)
                    webSocket.send(msg)
                }
            }
        }.onFailure {
            // A frame that fails to parse is only printed, and the socket stays open.
            it.printStackTrace()
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Logger2.DEFAULT.info("WebSocket", "Event: onClosing , wcode = [$code], reason = [$reason]")
        val msg = StompFrame("UNSUBSCRIBE", null, listOf(StompHeader("id", subscriptionId))).encode(false)
        webSocket.send(msg)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Logger2.DEFAULT.info("WebSocket", "Event: onFailure , t = [$t], response = [$response]")
        producerScope.cancel()
    }
}
