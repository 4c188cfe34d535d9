// A stub server standing in for the TMDB API (v3, api.themoviedb.org/3), written for this project:
// a plain JDK HttpServer on 127.0.0.1 that answers GET /3/... from the data file stubs/tmdb/tmdb.json,
// checks that each request carries an api_key, and records every request it sees.
package stubs.tmdb

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TmdbServer {
    private val data = TmdbData(TmdbData.load())
    private val seen = CopyOnWriteArrayList<String>()
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null

    /** Every request so far as path plus "?query" (raw, as sent), oldest first. */
    val requests: List<String> get() = seen.toList()

    /** Starts on 127.0.0.1:[port] (0 = any free port) and returns the bound port; the API is under /3/. */
    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        pool = Executors.newCachedThreadPool()
        http.executor = pool
        http.createContext("/") { exchange ->
            try { handle(exchange) } finally { exchange.close() }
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

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val rawQuery = ex.requestURI.rawQuery
        seen += if (rawQuery == null) path else "$path?$rawQuery"
        val q = rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
        }
        // Any non-empty api_key (or a v4 bearer token) is accepted.
        val keyed = !q["api_key"].isNullOrBlank() ||
            ex.requestHeaders.getFirst("Authorization").orEmpty().startsWith("Bearer ")
        val answer = when {
            !path.startsWith("/3/") -> TmdbData.notFound()
            !keyed -> TmdbData.tmdbError(401, 7, "Invalid API key: You must be granted a valid key.")
            else -> data.answer(path.removePrefix("/3/").trimEnd('/').split('/').map(::decode), q)
        }
        send(ex, answer.status, answer.body.toString().toByteArray())
    }

    private fun send(ex: HttpExchange, code: Int, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", "application/json;charset=utf-8")
        val head = ex.requestMethod == "HEAD"
        ex.sendResponseHeaders(code, if (head) -1 else body.size.toLong())
        if (!head) ex.responseBody.write(body)
    }

    private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)

    companion object {
        /** Starts the API on 127.0.0.1:args[0] (default 8090) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = TmdbServer().start(args.firstOrNull()?.toInt() ?: 8090)
            println("TMDB API stub on http://127.0.0.1:$port/3 (any api_key)")
        }
    }
}
