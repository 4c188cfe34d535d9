// A stub server standing in for the app's cloud sync backend (its real host is not in the source
// tree), written for this project: a plain JDK HttpServer on 127.0.0.1 that keeps one record per
// signed-in account in memory (devices, playlists, favourites, playback positions, groups) and
// answers the API the app's services.SyncService calls, in JSON with ISO-8601 instants:
//   GET  /v1/user                      the caller's record (created empty on first use)
//   GET  /v1/users/{uid}               the record of that account, only for its own caller
//   PUT  /v1/user/favorites            {installedPlaylists, items: [FavoriteContent]}
//   PUT  /v1/user/pending              {installedPlaylists, items: [PendingContent]}
//   PUT  /v1/user/groups               {installedPlaylists, items: [Group]}
//   PUT  /v1/user/playlists/{id}       Playlist
// Each answers with the caller's whole record. The caller is the account whose Firebase ID token
// (from the Firebase Auth stand-in) comes as "Authorization: Bearer <token>"; the X-Device-Id,
// X-Device-Name and X-Device-Platform headers add or refresh the calling device.
package stubs.cloudsync

import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import stubs.LoopbackServer
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

class CloudSyncServer : LoopbackServer() {
    private val users = ConcurrentHashMap<String, JsonObject>()

    /** The stored record of account [uid] as JSON, or null when it never called. */
    fun user(uid: String): String? = users[uid]?.let { synchronized(it) { it.toString() } }

    override fun handle(ex: HttpExchange, path: String, query: Map<String, String>) {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val uid = token?.let { FirebaseAuth.uidForIdToken(it) }
            ?: return send(ex, 401, JSON, """{"message":"Unauthorized"}""".toByteArray())
        val user = users.computeIfAbsent(uid) { emptyUser(it) }
        synchronized(user) {
            seeDevice(user, ex)
            val method = ex.requestMethod
            val body = if (method == "PUT") JsonParser.parseReader(ex.requestBody.reader()) else null
            when {
                method == "GET" && path == "/v1/user" -> Unit
                method == "GET" && path.startsWith("/v1/users/") ->
                    if (path.removePrefix("/v1/users/") != uid) {
                        return send(ex, 404, JSON, """{"message":"Not Found"}""".toByteArray())
                    }
                method == "PUT" && path == "/v1/user/favorites" ->
                    merge(user, "favorites", body!!, listOf("playlist", "type", "contentId"), "date")
                method == "PUT" && path == "/v1/user/pending" ->
                    merge(user, "pending", body!!, listOf("playlist", "type", "contentId", "episodeId"), "date")
                method == "PUT" && path == "/v1/user/groups" ->
                    merge(user, "groups", body!!, listOf("id"), "lastModificationDate")
                method == "PUT" && path.startsWith("/v1/user/playlists/") -> putPlaylist(user, body!!.asJsonObject)
                else -> return send(ex, 404, JSON, """{"message":"Not Found"}""".toByteArray())
            }
            send(ex, 200, JSON, user.toString().toByteArray())
        }
    }

    /** Adds the sent items of the installed playlists, each replacing a stored one with the same key unless that one is newer. */
    private fun merge(user: JsonObject, field: String, body: JsonElement, key: List<String>, dateField: String) {
        val data = body.asJsonObject
        val installed = data.getAsJsonArray("installedPlaylists").map { it.asString }.toSet()
        val stored = user.getAsJsonArray(field)
        data.getAsJsonArray("items").map { it.asJsonObject }.forEach { item ->
            val playlist = item["playlist"]?.asString
            if (playlist != null && playlist !in installed) return@forEach
            val same = stored.map { it.asJsonObject }.firstOrNull { old -> key.all { old[it] == item[it] } }
            if (same == null) {
                stored.add(item)
            } else if (!Instant.parse(same[dateField].asString).isAfter(Instant.parse(item[dateField].asString))) {
                stored.remove(same)
                stored.add(item)
            }
        }
    }

    private fun putPlaylist(user: JsonObject, playlist: JsonObject) {
        val playlists = user.getAsJsonArray("playlists")
        val old = playlists.map { it.asJsonObject }.firstOrNull { it["id"] == playlist["id"] }
        if (old != null) {
            playlist.add("addDate", old["addDate"])
            playlists.remove(old)
        }
        playlists.add(playlist)
        user.getAsJsonArray("deletedPlaylists").remove(playlist["id"])
    }

    private fun seeDevice(user: JsonObject, ex: HttpExchange) {
        val id = ex.requestHeaders.getFirst("X-Device-Id") ?: return
        val now = Instant.now().toString()
        val devices = user.getAsJsonArray("devices")
        val device = devices.map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
            ?: JsonObject().apply {
                addProperty("id", id)
                addProperty("customName", "")
                addProperty("firstSeenDate", now)
                addProperty("isAllowed", true)
                devices.add(this)
            }
        device.addProperty("name", ex.requestHeaders.getFirst("X-Device-Name") ?: "")
        device.addProperty("platform", ex.requestHeaders.getFirst("X-Device-Platform") ?: "Unknown")
        device.addProperty("lastSeenDate", now)
    }

    private fun emptyUser(uid: String) = JsonObject().apply {
        addProperty("uid", uid)
        listOf("devices", "playlists", "deletedPlaylists", "disabledPlaylists", "favorites", "pending", "groups")
            .forEach { add(it, JsonArray()) }
    }

    companion object {
        private const val JSON = "application/json; charset=utf-8"

        /** Starts the cloud sync backend on 127.0.0.1:args[0] (default 8094) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = CloudSyncServer().start(args.firstOrNull()?.toInt() ?: 8094)
            println("Cloud sync backend stub on http://127.0.0.1:$port/v1/user")
        }
    }
}
