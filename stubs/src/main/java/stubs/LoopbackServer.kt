// The shared part of this project's stub servers (written for this project): a plain JDK HttpServer
// bound to 127.0.0.1 that records every request it sees and hands each one, with its decoded query,
// to the server's own handle().
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class LoopbackServer {
    private val seen = CopyOnWriteArrayList<String>()
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null

    /** Every request so far as path plus "?query" (raw, as sent), oldest first. */
    val requests: List<String> get() = seen.toList()

    /** The port the running server is bound to. */
    protected val boundPort: Int get() = server!!.address.port

    /** Starts on 127.0.0.1:[port] (0 = any free port) and returns the bound port. */
    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        pool = Executors.newCachedThreadPool()
        http.executor = pool
        http.createContext("/") { exchange ->
            try {
                val path = exchange.requestURI.rawPath
                val rawQuery = exchange.requestURI.rawQuery
                seen += if (rawQuery == null) path else "$path?$rawQuery"
                val query = rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                    decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
                }
                handle(exchange, path, query)
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
        server = null
    }

    /** Answers one request; [path] is raw, [query] decoded. */
    protected abstract fun handle(ex: HttpExchange, path: String, query: Map<String, String>)

    /** Sends [body] with its type; a HEAD request or an empty body gets the headers only. */
    protected fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        val head = ex.requestMethod == "HEAD"
        ex.sendResponseHeaders(code, if (head || body.isEmpty()) -1 else body.size.toLong())
        if (!head) ex.responseBody.write(body)
    }

    protected fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)
}
