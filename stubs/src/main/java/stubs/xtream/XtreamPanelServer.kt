// A stub server standing in for a user's Xtream Codes panel, written for this project: a plain JDK
// HttpServer on 127.0.0.1 that answers player_api.php, xmltv.php, the live/movie/series stream paths
// and timeshift.php from the data file stubs/xtream/panel.json, and records every request it sees; it also
// serves the same guide as a gzip XMLTV file at /epg.xml.gz, as a guide provider's custom URL would.
package stubs.xtream

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import stubs.LoopbackServer
import java.time.Instant

class XtreamPanelServer(private val now: () -> Instant = Instant::now) : LoopbackServer() {
    @Volatile
    private var data = PanelData(PanelData.load(), now)

    /**
     * Changes what the panel holds from now on, as its owner would: [change] edits a fresh copy of the data
     * file (keys "account", "channels", "films", "series", ...); the panel then answers from the edited copy.
     */
    fun edit(change: (com.google.gson.JsonObject) -> Unit) {
        data = PanelData(PanelData.load().also(change), now)
    }

    override fun handle(ex: HttpExchange, path: String, q: Map<String, String>) {
        val login = data.credentialsOk(q["username"], q["password"])
        when (path) {
            "/player_api.php" -> playerApi(ex, q, login)
            "/xmltv.php" ->
                if (login) send(ex, 200, "application/xml; charset=utf-8", data.xmltv().toByteArray())
                else send(ex, 403, "text/plain", "Forbidden".toByteArray())
            "/epg.xml.gz" -> send(ex, 200, "application/gzip",
                java.io.ByteArrayOutputStream().also { out -> java.util.zip.GZIPOutputStream(out).use { it.write(data.xmltv().toByteArray()) } }.toByteArray())
            "/streaming/timeshift.php" -> {
                val channel = data.channel(q["stream"])
                stream(ex, login, channel != null && data.archiveHas(channel, q["start"], q["duration"]?.toIntOrNull()), "ts", channel)
            }
            else -> streamPath(ex, path.trim('/').split('/').map(::decode))
        }
    }

    private fun playerApi(ex: HttpExchange, q: Map<String, String>, login: Boolean) {
        val action = q["action"]
        val answer = when {
            !login -> """{"user_info":{"auth":0}}"""
            action == null -> data.auth(ex.requestHeaders.getFirst("Host")?.substringBefore(':') ?: "127.0.0.1", boundPort).toString()
            else -> data.action(action, q)?.toString()
        }
        if (answer == null) send(ex, 400, JSON, """{"error":"unknown action $action"}""".toByteArray())
        else send(ex, 200, JSON, answer.toByteArray())
    }

    /** /{user}/{pass}/{id}, /live/{user}/{pass}/{id}.ts, /movie/{user}/{pass}/{id}.{ext}, /series/{user}/{pass}/{id}.{ext}. */
    private fun streamPath(ex: HttpExchange, parts: List<String>) {
        val (kind, rest) = when {
            parts.size == 3 -> "live" to parts
            parts.size == 4 && parts[0] in setOf("live", "movie", "series") -> parts[0] to parts.drop(1)
            else -> return send(ex, 404, "text/plain", "Not found".toByteArray())
        }
        val (user, pass, file) = rest
        val id = file.substringBefore('.')
        val ext = file.substringAfter('.', "ts")
        val known = when (kind) {
            "live" -> data.channel(id) != null
            "movie" -> data.film(id)?.get("container_extension")?.asString == ext
            else -> data.episode(id)?.get("container_extension")?.asString == ext
        } == true
        stream(ex, data.credentialsOk(user, pass), known, ext, if (kind == "live") data.channel(id) else null)
    }

    /**
     * Wrong credentials: 403; unknown stream: 404; a [channel]'s stream, live or from its archive: a short MPEG-TS
     * the player plays (TransportStream); a film's or an episode's: a few bytes of the container's type.
     */
    private fun stream(ex: HttpExchange, login: Boolean, known: Boolean, ext: String, channel: JsonObject? = null) = when {
        !login -> send(ex, 403, "text/plain", "Forbidden".toByteArray())
        !known -> send(ex, 404, "text/plain", "Not found".toByteArray())
        channel != null && ext == "ts" -> send(ex, 200, TYPES[ext]!!, TransportStream.of(channel.get("name").asString))
        else -> send(ex, 200, TYPES[ext] ?: "application/octet-stream", TS_NULL_PACKET)
    }

    companion object {
        private const val JSON = "application/json; charset=utf-8"
        private val TYPES = mapOf(
            "ts" to "video/mp2t", "m3u8" to "application/vnd.apple.mpegurl", "mp4" to "video/mp4",
            "mkv" to "video/x-matroska", "avi" to "video/x-msvideo",
        )
        /** One MPEG-TS null packet: sync byte, PID 0x1FFF, 184 bytes of stuffing. */
        private val TS_NULL_PACKET = byteArrayOf(0x47, 0x1F, 0xFF.toByte(), 0x10) + ByteArray(184) { 0xFF.toByte() }

        /** Starts the panel on 127.0.0.1:args[0] (default 8089) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = XtreamPanelServer().start(args.firstOrNull()?.toInt() ?: 8089)
            println("Xtream panel stub on http://127.0.0.1:$port (user alice, password secret)")
        }
    }
}
