// A stub server standing in for a user's Xtream Codes panel, written for this project: this file
// computes the panel's answers (player_api.php JSON, xmltv.php XML) from the data file
// stubs/xtream/panel.json and the request, with the field names and types the app reads.
package stubs.xtream

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Builds an Xtream Codes panel's answers from the data file, taking every time from the now clock
 * passed in and rendering it in the server's timezone (UTC when none is set). credentialsOk
 * compares against the account's username and password. auth gives the account and server block,
 * and action gives the JSON for a player_api.php action, or null for an unknown one. channel,
 * film, episode and archiveHas look up stream targets and catch-up windows, and xmltv writes the
 * guide.
 */
internal class PanelData(private val data: JsonObject, private val now: () -> Instant) {
    private val account = data.getAsJsonObject("account")
    val zone: ZoneId = ZoneId.of(data.getAsJsonObject("server").str("timezone") ?: "UTC")
    private val channels = data.list("channels")
    private val films = data.list("films")
    private val series = data.list("series")

    fun credentialsOk(user: String?, pass: String?) =
        user == account.str("username") && pass == account.str("password")

    /** player_api.php without action: the account and this server (port = the port asked on). */
    fun auth(host: String, port: Int): JsonObject {
        val now = now()
        val user = JsonObject().apply {
            addProperty("username", account.str("username"))
            addProperty("password", account.str("password"))
            addProperty("message", "")
            addProperty("auth", 1)
            addProperty("status", account.str("status"))
            // exp_date and created_at are recomputed on each request, valid_days ahead of now and
            // 100 days before it, so the account never ages between calls, unlike a panel's stored
            // dates.
            addProperty("exp_date", secs(now.plus(account.int("valid_days").toLong(), ChronoUnit.DAYS)))
            addProperty("is_trial", "0")
            addProperty("active_cons", account.int("active_cons").toString())
            addProperty("created_at", secs(now.minus(100, ChronoUnit.DAYS)))
            addProperty("max_connections", account.int("max_connections").toString())
            add("allowed_output_formats", account.get("allowed_output_formats"))
        }
        val server = JsonObject().apply {
            addProperty("url", host)
            addProperty("port", port.toString())
            addProperty("https_port", "") // this stub serves no https
            addProperty("server_protocol", "http")
            addProperty("rtmp_port", "")
            addProperty("timezone", zone.id)
            addProperty("timestamp_now", now.epochSecond.toString())
            addProperty("time_now", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(zone).format(now))
        }
        return JsonObject().apply { add("user_info", user); add("server_info", server) }
    }

    /** player_api.php with an action; null for an action this panel doesn't know. */
    fun action(action: String, q: Map<String, String>): JsonElement? = when (action) {
        "get_live_categories" -> categories("live_categories")
        "get_vod_categories" -> categories("vod_categories")
        "get_series_categories" -> categories("series_categories")
        "get_live_streams" -> listed(channels, q["category_id"], ::liveStream)
        "get_vod_streams" -> listed(films, q["category_id"], ::vodStream)
        "get_series" -> listed(series, q["category_id"], ::seriesItem)
        "get_vod_info" -> film(q["vod_id"])?.let(::vodInfo) ?: JsonObject()
        "get_series_info" -> series.firstOrNull { it.str("series_id") == q["series_id"] }?.let(::seriesInfo) ?: JsonObject()
        else -> null
    }

    fun channel(id: String?) = channels.firstOrNull { it.str("stream_id") == id }
    fun film(id: String?) = films.firstOrNull { it.str("stream_id") == id }
    fun episode(id: String?) = series.flatMap { it.list("episodes") }.firstOrNull { it.str("id") == id }

    /** Whether the channel keeps an archive that holds [start] (server time, "y-M-d:H-m") for [minutes]. */
    fun archiveHas(channel: JsonObject, start: String?, minutes: Int?): Boolean {
        val from = runCatching {
            LocalDateTime.parse(start, DateTimeFormatter.ofPattern("y-M-d:H-m")).atZone(zone).toInstant()
        }.getOrNull() ?: return false
        val days = channel.int("tv_archive_duration").toLong()
        val now = now()
        return channel.int("tv_archive") == 1 && minutes != null && minutes > 0 &&
            from.isBefore(now) && !from.isBefore(now.minus(days, ChronoUnit.DAYS))
    }

    /** xmltv.php: the channels that have a guide id and the guide's programmes, placed around now. */
    fun xmltv(): String {
        // Guide start and stop in the data file are minute offsets from the current hour, not
        // fixed times. At 14:10 UTC, a start of -30 gives 13:30 UTC, so the programmes always sit
        // around the moment of the request.
        val hour = now().truncatedTo(ChronoUnit.HOURS)
        val stamp = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").withZone(zone)
        fun at(minutes: Int) = stamp.format(hour.plus(minutes.toLong(), ChronoUnit.MINUTES))
        return buildString {
            append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"stubs.xtream\">\n")
            channels.filter { it.str("epg_channel_id") != null }.forEach {
                append("  <channel id=\"${esc(it.str("epg_channel_id"))}\"><display-name>${esc(it.str("name"))}</display-name></channel>\n")
            }
            data.list("guide").forEach {
                append("  <programme start=\"${at(it.int("start"))}\" stop=\"${at(it.int("stop"))}\" channel=\"${esc(it.str("channel"))}\">")
                append("<title lang=\"en\">${esc(it.str("title"))}</title><desc lang=\"en\">${esc(it.str("desc"))}</desc></programme>\n")
            }
            append("</tv>\n")
        }
    }

    private fun categories(key: String) = JsonArray().apply {
        data.list(key).forEach { c ->
            add(JsonObject().apply {
                addProperty("category_id", c.str("category_id"))
                addProperty("category_name", c.str("category_name"))
                addProperty("parent_id", 0)
            })
        }
    }

    /** The items of [all] in [categoryId] (all when null), each numbered by its place in the whole list. */
    private fun listed(all: List<JsonObject>, categoryId: String?, map: (JsonObject, Int) -> JsonObject) =
        JsonArray().apply {
            all.forEachIndexed { i, item ->
                if (categoryId == null || item.str("category_id") == categoryId) add(map(item, i + 1))
            }
        }

    private fun liveStream(c: JsonObject, num: Int) = JsonObject().apply {
        addProperty("num", num)
        addProperty("name", c.str("name"))
        addProperty("stream_type", c.str("stream_type") ?: "live")
        addProperty("stream_id", c.int("stream_id"))
        addProperty("stream_icon", "")
        addProperty("epg_channel_id", c.str("epg_channel_id"))
        addProperty("added", added(c, 30))
        addProperty("category_id", c.str("category_id"))
        addProperty("custom_sid", "")
        addProperty("tv_archive", c.int("tv_archive"))
        addProperty("direct_source", "")
        addProperty("tv_archive_duration", c.int("tv_archive_duration"))
    }

    private fun vodStream(f: JsonObject, num: Int) = JsonObject().apply {
        addProperty("num", num)
        addProperty("name", f.str("name"))
        addProperty("plot", f.str("plot"))
        addProperty("genre", f.str("genre"))
        addProperty("stream_type", "movie")
        addProperty("stream_id", f.int("stream_id"))
        addProperty("stream_icon", "")
        addProperty("rating", f.str("rating"))
        addProperty("rating_5based", "%.1f".format(Locale.ROOT, rating5(f)))
        addProperty("backdrop", "")
        addProperty("added", added(f, 30))
        addProperty("category_id", f.str("category_id"))
        addProperty("container_extension", f.str("container_extension"))
        addProperty("custom_sid", "")
        addProperty("direct_source", "")
        addProperty("episode_run_time", f.int("minutes"))
        addProperty("youtube_trailer", "")
        addProperty("tmdb_id", f.str("tmdb_id"))
    }

    private fun vodInfo(f: JsonObject) = JsonObject().apply {
        add("info", JsonObject().apply {
            addProperty("tmdb_id", f.str("tmdb_id"))
            addProperty("name", f.str("name"))
            addProperty("cover_big", "")
            addProperty("movie_image", "")
            add("backdrop_path", JsonArray())
            addProperty("description", f.str("plot"))
            addProperty("plot", f.str("plot"))
            addProperty("rating", f.str("rating"))
            addProperty("releasedate", f.str("releasedate"))
            addProperty("duration_secs", (f.int("minutes") * 60).toString())
            addProperty("duration", duration(f.int("minutes")))
            addProperty("cast", f.str("cast"))
            addProperty("actors", f.str("cast"))
            addProperty("genre", f.str("genre"))
            addProperty("director", f.str("director"))
            addProperty("youtube_trailer", "")
            add("video", video(f))
        })
        add("movie_data", JsonObject().apply {
            addProperty("stream_id", f.int("stream_id"))
            addProperty("name", f.str("name"))
            addProperty("added", added(f, 30))
            addProperty("category_id", f.str("category_id"))
            addProperty("container_extension", f.str("container_extension"))
            addProperty("custom_sid", "")
            addProperty("direct_source", "")
        })
    }

    private fun seriesItem(s: JsonObject, num: Int) = seriesFields(s).apply {
        addProperty("num", num)
        addProperty("series_id", s.int("series_id"))
    }

    private fun seriesFields(s: JsonObject) = JsonObject().apply {
        addProperty("name", s.str("name"))
        addProperty("cover", "")
        addProperty("plot", s.str("plot"))
        addProperty("cast", s.str("cast"))
        addProperty("director", s.str("director"))
        addProperty("genre", s.str("genre"))
        addProperty("releaseDate", s.str("releaseDate"))
        addProperty("last_modified", added(s, 30))
        addProperty("rating", s.str("rating"))
        addProperty("rating_5based", rating5(s))
        add("backdrop_path", JsonArray())
        addProperty("youtube_trailer", "")
        addProperty("episode_run_time", s.int("minutes").toString())
        addProperty("category_id", s.str("category_id"))
        addProperty("tmdb_id", s.str("tmdb_id"))
    }

    /** get_series_info: seasons, info, and the episodes keyed by season number as the panel does. */
    private fun seriesInfo(s: JsonObject): JsonObject {
        val bySeason = s.list("episodes").groupBy { it.int("season") }.toSortedMap()
        val episodes = JsonObject()
        val seasons = JsonArray()
        bySeason.forEach { (season, list) ->
            seasons.add(JsonObject().apply {
                addProperty("season_number", season)
                addProperty("name", "Season $season")
                addProperty("episode_count", list.size)
                addProperty("cover", "")
            })
            episodes.add(season.toString(), JsonArray().apply { list.forEach { add(episodeJson(s, it)) } })
        }
        return JsonObject().apply {
            add("seasons", seasons)
            add("info", seriesFields(s))
            add("episodes", episodes)
        }
    }

    private fun episodeJson(s: JsonObject, e: JsonObject) = JsonObject().apply {
        addProperty("id", e.str("id"))
        addProperty("episode_num", e.int("episode_num"))
        addProperty("title", e.str("title"))
        addProperty("container_extension", e.str("container_extension"))
        add("info", JsonObject().apply {
            addProperty("movie_image", "")
            addProperty("plot", "Episode ${e.int("episode_num")} of season ${e.int("season")} of ${s.str("name")}.")
            addProperty("releasedate", s.str("releaseDate"))
            addProperty("rating", s.str("rating"))
            addProperty("duration_secs", (s.int("minutes") * 60).toString())
            addProperty("duration", duration(s.int("minutes")))
            add("video", video(e))
        })
        addProperty("custom_sid", "")
        addProperty("added", added(s, 30))
        addProperty("season", e.int("season"))
        addProperty("direct_source", "")
    }

    /** Full HD H.264 unless the item's "video" in the data file says otherwise. */
    private fun video(item: JsonObject) = JsonObject().apply {
        addProperty("codec_name", "h264")
        addProperty("width", 1920)
        addProperty("height", 1080)
        addProperty("r_frame_rate", "25/1")
        addProperty("avg_frame_rate", "25/1")
        addProperty("display_aspect_ratio", "16:9")
        item.getAsJsonObject("video")?.entrySet()?.forEach { (k, v) -> add(k, v) }
    }

    /** Epoch seconds, as text, of the start of today less the item's added_days_ago. */
    private fun added(item: JsonObject, defaultDays: Int): String {
        val days = item.get("added_days_ago")?.asInt ?: defaultDays
        return secs(now().truncatedTo(ChronoUnit.DAYS).minus(days.toLong(), ChronoUnit.DAYS))
    }

    private fun rating5(item: JsonObject) = (item.str("rating")?.toDoubleOrNull() ?: 0.0) / 2

    private fun duration(minutes: Int) = "%02d:%02d:00".format(minutes / 60, minutes % 60)

    private fun secs(at: Instant) = at.epochSecond.toString()

    private fun esc(text: String?) = text.orEmpty()
        .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    companion object {
        fun load(resource: String = "/stubs/xtream/panel.json"): JsonObject =
            PanelData::class.java.getResourceAsStream(resource)!!.reader().use { JsonParser.parseReader(it).asJsonObject }
    }
}

private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
private fun JsonObject.int(key: String): Int = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0
private fun JsonObject.list(key: String): List<JsonObject> = getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()
