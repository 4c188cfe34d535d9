// A stub server standing in for the app's update host (a GitHub-style releases API at
// api.releases.example), written for this project: a plain JDK HttpServer on 127.0.0.1 that answers
// GET /repos/tv-apps/{android-tv|android-tv-beta-test}/releases/latest with the release in the data
// file stubs/update/release.json (assets with name, content_type, size, browser_download_url) and
// serves each asset's body under /download/{tag}/{name}; it records every request it sees.
package stubs.update

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import stubs.LoopbackServer

class AppUpdateServer : LoopbackServer() {
    private val release: JsonObject = load()
    private val tag = release["tag_name"].asString

    /** Changes the release it serves (as its publisher would), e.g. the version code in output-metadata.json. */
    fun edit(change: (JsonObject) -> Unit) = change(release)

    override fun handle(ex: HttpExchange, path: String, query: Map<String, String>) {
        val base = "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$boundPort")
        val asset = assets().firstOrNull { path == "/download/$tag/${it["name"].asString}" }
        when {
            path in REPOS.map { "/repos/tv-apps/$it/releases/latest" } ->
                send(ex, 200, JSON, latest(base).toString().toByteArray())
            asset != null -> send(ex, 200, asset["content_type"].asString, body(asset))
            else -> send(ex, 404, JSON, """{"message":"Not Found"}""".toByteArray())
        }
    }

    /** The release as the API answers it: asset bodies left out, sizes and download URLs filled in. */
    private fun latest(base: String): JsonObject = release.deepCopy().apply {
        remove("_comment")
        getAsJsonArray("assets").map { it.asJsonObject }.forEach { a ->
            val bytes = body(a)
            a.remove("content"); a.remove("text")
            a.addProperty("size", bytes.size)
            a.addProperty("state", "uploaded")
            a.addProperty("browser_download_url", "$base/download/$tag/${a["name"].asString}")
        }
    }

    private fun assets() = release.getAsJsonArray("assets").map { it.asJsonObject }

    private fun body(asset: JsonObject): ByteArray =
        (asset["content"]?.toString() ?: asset["text"]?.asString ?: "").toByteArray()

    companion object {
        private const val JSON = "application/json; charset=utf-8"
        /** The app's release repositories: flavour Other, then Test. */
        val REPOS = listOf("android-tv", "android-tv-beta-test")

        private fun load(): JsonObject {
            val stream = AppUpdateServer::class.java.getResourceAsStream("/stubs/update/release.json")
                ?: error("stubs/update/release.json is missing from the class path")
            return stream.reader().use { JsonParser.parseReader(it).asJsonObject }
        }

        /** Starts the update host on 127.0.0.1:args[0] (default 8093) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = AppUpdateServer().start(args.firstOrNull()?.toInt() ?: 8093)
            println("App update host stub on http://127.0.0.1:$port/repos/tv-apps/android-tv/releases/latest")
        }
    }
}
