package fr.selleren.data.utils.stomp.provider

import net.solsavan.WebSocketConnection
import di.inject
import event.StompEvent
import event.StompEvent.EventType
import java.util.TreeMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class OKHTTPConnectionProvider : WebSocketConnection {
    private val baseClient: OkHttpClient by inject()
    private val connectionState: MutableStateFlow<StompEvent?> = MutableStateFlow(null)
    private val lastMessage: MutableStateFlow<String> = MutableStateFlow("")

    private val webSocket: WebSocket

    init {
        val socketAddress = "ws://pairing.example:8080/qr"
        val request: Request = Request.Builder().url(socketAddress).build()
        // Derive a client from the injected one and open the socket with it
        webSocket = baseClient.newBuilder().build().newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                println("OKHTTPConnectionProvider.onOpen")
                println("webSocket = [$webSocket], response = [$response]")
                connectionState.value = StompEvent(EventType.OPENED).also {
                    it.headers.putAll(
                        response.headers.names().associateTo(TreeMap()) { key ->
                            Pair(key, response.headers[key]!!)
                        }
                    )
                }


            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                println("OKHTTPConnectionProvider.onFailure")
                println("webSocket = [$webSocket], t = [$t], response = [$response]")
                connectionState.value = StompEvent(EventType.ERROR, Exception(t))
                connectionState.value = StompEvent(EventType.CLOSED)

            }

            override fun onMessage(
                webSocket: WebSocket,
                text: String
            ) {

                println("OKHTTPConnectionProvider.onMessage")
                println("webSocket = [$webSocket], text = [$text]")
                lastMessage.value = text
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                println("OKHTTPConnectionProvider.onMessage")
                println("webSocket = [$webSocket], bytes = [$bytes]")
                lastMessage.value = bytes.utf8()
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                println("OKHTTPConnectionProvider.onClosing")
                println("webSocket = [$webSocket], code = [$code], reason = [$reason]")
                webSocket.close(code, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                println("OKHTTPConnectionProvider.onClosed")
                println("webSocket = [$webSocket], code = [$code], reason = [$reason]")
                connectionState.value = StompEvent(EventType.CLOSED)
            }
        })

    }

    override fun incomingMessages(): StateFlow<StompEvent?> {
        return connectionState.asStateFlow()
    }

    override fun connect() {
        webSocket.close(1000, null)
    }

    override fun subscribe(s: String) {
        webSocket.send(s)
    }


}
