// A stub STOMP 1.2 broker over WebSocket, written for this project: a plain ServerSocket on 127.0.0.1
// that accepts the WebSocket upgrade on any path, answers CONNECT with CONNECTED, keeps each client's
// SUBSCRIBE (id, destination) until UNSUBSCRIBE or close, and delivers every SEND as a MESSAGE to the
// subscribers of its destination. As the pairing server does, a SEND to /topic/init/{session} is also
// relayed to /topic/{session}, where the TV listens. A test plays the other side (the phone, the sync
// backend) with [send]; [sent] records every SEND frame the clients made, as (destination, body).
package stubs.stomp

import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class StompServer {
    private class Subscription(val client: Client, val id: String, val destination: String)

    private inner class Client(val socket: Socket) {
        val out: OutputStream = socket.getOutputStream()

        @Synchronized
        fun write(opcode: Int, payload: ByteArray) {
            out.write(0x80 or opcode)
            when {
                payload.size < 126 -> out.write(payload.size)
                payload.size < 65536 -> { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xFF) }
                else -> { out.write(127); for (shift in 56 downTo 0 step 8) out.write(((payload.size.toLong() shr shift) and 0xFF).toInt()) }
            }
            out.write(payload)
            out.flush()
        }

        fun frame(command: String, headers: List<Pair<String, String>>, body: String = "") =
            write(1, (command + "\n" + headers.joinToString("") { "${it.first}:${it.second}\n" } + "\n" + body + "\u0000").toByteArray())
    }

    private var server: ServerSocket? = null
    private var pool: ExecutorService? = null
    private val subscriptions = CopyOnWriteArrayList<Subscription>()
    private val frames = CopyOnWriteArrayList<Pair<String, String>>()
    private val messageIds = AtomicInteger()

    /** Every SEND frame the clients made so far, as (destination, body), oldest first. */
    val sent: List<Pair<String, String>> get() = frames.toList()

    /** The destinations clients are subscribed to now. */
    val subscribed: List<String> get() = subscriptions.map { it.destination }

    /** Starts on 127.0.0.1:[port] (0 = any free port) and returns the bound port. */
    fun start(port: Int = 0): Int {
        val socket = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        val threads = Executors.newCachedThreadPool()
        server = socket
        pool = threads
        threads.execute {
            while (!socket.isClosed) {
                val connection = runCatching { socket.accept() }.getOrNull() ?: break
                threads.execute { serve(connection) }
            }
        }
        return socket.localPort
    }

    fun stop() {
        server?.close()
        pool?.shutdownNow()
        subscriptions.clear()
        server = null
    }

    /** Delivers [body] to [destination]'s subscribers as if a client had sent it (relay included). */
    fun send(destination: String, body: String) {
        val targets = listOf(destination) + listOfNotNull(destination.removePrefix("/topic/init/").takeIf { it != destination }?.let { "/topic/$it" })
        for (target in targets) for (subscription in subscriptions.filter { it.destination == target }) {
            runCatching {
                subscription.client.frame(
                    "MESSAGE",
                    listOf("destination" to target, "subscription" to subscription.id, "message-id" to "m-${messageIds.incrementAndGet()}",
                        "content-type" to "application/json"),
                    body,
                )
            }
        }
    }

    private fun serve(socket: Socket) {
        val client = Client(socket)
        try {
            val input = DataInputStream(socket.getInputStream().buffered())
            val request = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
            val key = request.firstOrNull { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }?.substringAfter(':')?.trim()
                ?: return
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
            )
            client.out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
            client.out.flush()
            val message = StringBuilder()
            while (true) {
                val head = input.readUnsignedByte()
                val opcode = head and 0x0F
                val second = input.readUnsignedByte()
                var length = (second and 0x7F).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                if (second and 0x80 != 0) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (opcode) {
                    8 -> { client.write(8, payload.take(2).toByteArray()); return }
                    9 -> client.write(10, payload)
                    0, 1, 2 -> {
                        message.append(String(payload, Charsets.UTF_8))
                        if (head and 0x80 != 0) { handle(client, message.toString()); message.setLength(0) }
                    }
                }
            }
        } catch (_: Exception) {
        } finally {
            subscriptions.removeAll { it.client === client }
            runCatching { socket.close() }
        }
    }

    /** One or more STOMP frames (or heart-beat line breaks) from [client]. */
    private fun handle(client: Client, text: String) {
        for (raw in text.split('\u0000')) {
            val frame = raw.trimStart('\r', '\n')
            if (frame.isEmpty()) continue
            val headEnd = frame.indexOf("\n\n").takeIf { it >= 0 } ?: frame.length
            val lines = frame.substring(0, headEnd).split('\n').map { it.trimEnd('\r') }
            val headers = lines.drop(1).filter { ':' in it }.associate { it.substringBefore(':') to it.substringAfter(':') }
            val body = if (headEnd < frame.length) frame.substring(headEnd + 2) else ""
            when (lines.first()) {
                "CONNECT", "STOMP" -> client.frame("CONNECTED", listOf("version" to "1.2", "heart-beat" to "0,0"))
                "SUBSCRIBE" -> subscriptions += Subscription(client, headers["id"].orEmpty(), headers["destination"].orEmpty())
                "UNSUBSCRIBE" -> subscriptions.removeAll { it.client === client && it.id == headers["id"] }
                "SEND" -> headers["destination"]?.let { frames += it to body; send(it, body) }
                "DISCONNECT" -> headers["receipt"]?.let { client.frame("RECEIPT", listOf("receipt-id" to it)) }
            }
            headers["receipt"]?.takeIf { lines.first() != "DISCONNECT" }?.let { client.frame("RECEIPT", listOf("receipt-id" to it)) }
        }
    }

    private fun readLine(input: DataInputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return null
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    companion object {
        /** Starts the broker on 127.0.0.1:args[0] (default 8080) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = StompServer().start(args.firstOrNull()?.toInt() ?: 8080)
            println("STOMP stub on ws://127.0.0.1:$port/qr")
            Thread.currentThread().join()
        }
    }
}
