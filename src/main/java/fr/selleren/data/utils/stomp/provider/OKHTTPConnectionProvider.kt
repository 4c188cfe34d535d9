/*
 * Wraps one OkHttp WebSocket as the STOMP transport. The socket opens as soon as the object is
 * built. OkHttp's listener callbacks push into two state flows: one holds the latest connection
 * event, the other the latest received text. Collectors read those flows through events(),
 * incomingMessages() and messages. send, subscribe and close all act on that single socket.
 * Because both flows are StateFlows, a slow collector sees only the newest value.
 */
package fr.selleren.data.utils.stomp.provider

import net.solsavan.WebSocketConnection
import di.inject
import app.frames.StompEvent
import app.frames.StompEvent.EventType
import app.frames.StompFrame
import java.util.TreeMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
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
    /**
     * Starts as null so events() emits nothing until the first callback arrives.
     */
    private val connectionState: MutableStateFlow<StompEvent?> = MutableStateFlow(null)
    /**
     * Starts empty, and incomingMessages() drops empty values. Since StateFlow skips a value equal
     * to the current one, the same text received twice in a row is emitted once.
     */
    private val lastMessage: MutableStateFlow<String> = MutableStateFlow("")

    private val webSocket: WebSocket

    init {
        // The address is read once, at construction, so pairingSocketUrl must be set before the
        // provider is created.
        val socketAddress = pairingSocketUrl
        val request: Request = Request.Builder().url(socketAddress).build()
        // Derive a client from the injected one and open the socket with it
        webSocket = baseClient.newBuilder().build().newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                println("OKHTTPConnectionProvider.onOpen")
                println("webSocket = [$webSocket], response = [$response]")
                // Copies the handshake response headers into the OPENED event, one value per
                // header name, with keys sorted by the TreeMap.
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
                // Binary frames are decoded as UTF-8 into the same flow as text, so collectors
                // can't tell the two apart.
                lastMessage.value = bytes.utf8()
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                println("OKHTTPConnectionProvider.onClosing")
                println("webSocket = [$webSocket], code = [$code], reason = [$reason]")
                // Answering the peer's close completes the closing handshake, after which OkHttp
                // calls onClosed.
                webSocket.close(code, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                println("OKHTTPConnectionProvider.onClosed")
                println("webSocket = [$webSocket], code = [$code], reason = [$reason]")
                connectionState.value = StompEvent(EventType.CLOSED)
            }
        })

    }

    fun events(): Flow<StompEvent> {
        // A new collector first receives the current event, so a late subscriber still learns
        // whether the socket is open or closed.
        return connectionState.asStateFlow().filterNotNull()
    }

    /** The texts received on the socket (the latest one; a burst may be conflated). */
    override fun incomingMessages(): Flow<String> = lastMessage.filter { it.isNotEmpty() }

    /** The STOMP frames received on the socket (heart-beats left out). */
    val messages: Flow<StompFrame> get() = incomingMessages().map { StompFrame.parse(it) }.filter { it.command.isNotEmpty() }

    /** Sends one raw frame. */
    fun send(frame: String) {
        webSocket.send(frame)
    }

    /** Closes the socket normally. */
    fun close() {
        webSocket.close(1000, null)
    }

    override fun connect() {
        webSocket.close(1000, null)
    }

    /**
     * No framing is added: the string goes out exactly as given.
     */
    override fun subscribe(s: String) {
        webSocket.send(s)
    }


}

/** The pairing server's socket address; tests and the start command point it at the STOMP stand-in on this machine. */
var pairingSocketUrl = "ws://pairing.example:8080/qr"
