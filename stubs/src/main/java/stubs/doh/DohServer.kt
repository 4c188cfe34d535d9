// A stub DNS-over-HTTPS resolver (RFC 8484), written for this project: a plain JDK HttpServer on
// 127.0.0.1 that answers /dns-query (GET ?dns=<base64url> or POST application/dns-message) with the
// A records of its host table; other names get NXDOMAIN, AAAA questions an empty answer. It records
// every request it sees, and each name asked in [asked].
package stubs.doh

import com.sun.net.httpserver.HttpExchange
import stubs.LoopbackServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

class DohServer(private val hosts: Map<String, String> = mapOf("panel.example" to "127.0.0.1")) : LoopbackServer() {
    private val names = CopyOnWriteArrayList<String>()

    /** The names asked so far, oldest first (one entry per question). */
    val asked: List<String> get() = names.toList()

    override fun handle(ex: HttpExchange, path: String, query: Map<String, String>) {
        val message = when {
            path != "/dns-query" -> null
            ex.requestMethod == "POST" -> ex.requestBody.readBytes()
            else -> query["dns"]?.let { Base64.getUrlDecoder().decode(it) }
        }
        if (message == null || message.size < 12) return send(ex, 400, "text/plain", "Bad request".toByteArray())
        send(ex, 200, "application/dns-message", answer(message))
    }

    /** The response to one query: its id and question echoed, the A record if the name is known. */
    private fun answer(query: ByteArray): ByteArray {
        var i = 12
        val labels = mutableListOf<String>()
        while (query[i].toInt() != 0) {
            val length = query[i].toInt() and 0xFF
            labels += String(query, i + 1, length, Charsets.US_ASCII)
            i += length + 1
        }
        val questionEnd = i + 5
        val type = ((query[i + 1].toInt() and 0xFF) shl 8) or (query[i + 2].toInt() and 0xFF)
        val name = labels.joinToString(".").lowercase()
        names += name
        val address = hosts[name]?.let { InetAddress.getByName(it).address }
        val answers = if (address != null && type == 1) 1 else 0
        val out = ByteArrayOutputStream()
        out.write(query, 0, 2)
        out.write(byteArrayOf(0x81.toByte(), if (hosts.containsKey(name)) 0x80.toByte() else 0x83.toByte()))
        out.write(byteArrayOf(0, 1, 0, answers.toByte(), 0, 0, 0, 0))
        out.write(query, 12, questionEnd - 12)
        if (answers == 1) {
            out.write(byteArrayOf(0xC0.toByte(), 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4))
            out.write(address!!)
        }
        return out.toByteArray()
    }

    companion object {
        /** Starts the resolver on 127.0.0.1:args[0] (default 8053) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = DohServer().start(args.firstOrNull()?.toInt() ?: 8053)
            println("DNS-over-HTTPS stub on http://127.0.0.1:$port/dns-query (panel.example -> 127.0.0.1)")
        }
    }
}
