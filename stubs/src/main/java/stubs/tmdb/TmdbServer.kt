// A stub server standing in for the TMDB API (v3, api.themoviedb.org/3), written for this project:
// a plain JDK HttpServer on 127.0.0.1 that answers GET /3/... from the data file stubs/tmdb/tmdb.json,
// checks that each request carries an api_key, and records every request it sees.
package stubs.tmdb

import com.sun.net.httpserver.HttpExchange
import stubs.LoopbackServer

class TmdbServer : LoopbackServer() {
    @Volatile
    private var data = TmdbData(TmdbData.load())

    /** Changes what the API holds from now on: [change] edits a fresh copy of the data file (keys "movies", "series", "people", ...). */
    fun edit(change: (com.google.gson.JsonObject) -> Unit) {
        data = TmdbData(TmdbData.load().also(change))
    }

    override fun handle(ex: HttpExchange, path: String, q: Map<String, String>) {
        // Any non-empty api_key (or a v4 bearer token) is accepted.
        val keyed = !q["api_key"].isNullOrBlank() ||
            ex.requestHeaders.getFirst("Authorization").orEmpty().startsWith("Bearer ")
        val answer = when {
            !path.startsWith("/3/") -> TmdbData.notFound()
            !keyed -> TmdbData.tmdbError(401, 7, "Invalid API key: You must be granted a valid key.")
            else -> data.answer(path.removePrefix("/3/").trimEnd('/').split('/').map(::decode), q)
        }
        send(ex, answer.status, "application/json;charset=utf-8", answer.body.toString().toByteArray())
    }

    companion object {
        /** Starts the API on 127.0.0.1:args[0] (default 8090) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = TmdbServer().start(args.firstOrNull()?.toInt() ?: 8090)
            println("TMDB API stub on http://127.0.0.1:$port/3 (any api_key)")
        }
    }
}
