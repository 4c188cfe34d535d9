/*
 * Every endpoint goes through call. It joins the stored backend address, "/v1/" and the path,
 * copies the caller's headers, and sends any body as JSON. It then decodes the reply as a user
 * record, so the PUT calls also return a user. The address is read from preferences on every call,
 * so a change applies to the next request.
 */
package services

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import fr.selleren.domain.resolvers.SyncEntities
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import settings.SyncPreferences
import io.ktor.client.HttpClient
import java.time.Instant

/**
 * The cloud sync backend's API: the signed-in user's record (devices, playlists, favourites,
 * playback positions, groups) read with GET user, and each part sent with PUT, in JSON with ISO-8601
 * instants. Every call carries the headers the caller gives (the ID token and the device).
 */
class SyncService(
    private val transport: HttpClient,
    private val preferences: SyncPreferences,
) {
    /**
     * Built once per service. The adapter covers only java.time.Instant, so other date types keep
     * Gson's defaults.
     */
    private val gson: Gson = GsonBuilder().registerTypeAdapter(Instant::class.java, InstantAdapter).create()

    suspend fun user(headers: Map<String, String>): SyncEntities.User = call(HttpMethod.Get, "user", headers)

    suspend fun userById(id: String, headers: Map<String, String>): SyncEntities.User =
        call(HttpMethod.Get, "users/$id", headers)

    suspend fun updateFavorites(data: SyncEntities.UpdateData<SyncEntities.FavoriteContent>, headers: Map<String, String>) =
        call(HttpMethod.Put, "user/favorites", headers, data)

    suspend fun updatePlayback(data: SyncEntities.UpdateData<SyncEntities.PendingContent>, headers: Map<String, String>) =
        call(HttpMethod.Put, "user/pending", headers, data)

    suspend fun updateGroups(data: SyncEntities.UpdateData<SyncEntities.Group>, headers: Map<String, String>) =
        call(HttpMethod.Put, "user/groups", headers, data)

    suspend fun updatePlaylist(playlist: SyncEntities.Playlist, headers: Map<String, String>) =
        call(HttpMethod.Put, "user/playlists/${playlist.id}", headers, playlist)

    /** Fails when no backend address is set or the backend answers with an error status. */
    private suspend fun call(method: HttpMethod, path: String, headers: Map<String, String>, body: Any? = null): SyncEntities.User {
        // trimEnd avoids a double slash: a base ending in "/api/" with the path "user" gives
        // ".../api/v1/user".
        val base = preferences.backendUrl ?: throw IllegalStateException("No cloud sync backend is set")
        val response = transport.request(base.trimEnd('/') + "/v1/" + path) {
            this.method = method
            headers.forEach { (name, value) -> header(name, value) }
            // Only calls with a body set a JSON content type, so the GET calls send none.
            if (body != null) {
                contentType(ContentType.Application.Json)
                setBody(gson.toJson(body))
            }
        }
        // The body is read before the status check so that the error message can carry the
        // server's text.
        val text = response.bodyAsText()
        if (!response.status.isSuccess()) throw IllegalStateException("Cloud sync: ${response.status} $text")
        return gson.fromJson(text, SyncEntities.User::class.java)
    }

    private object InstantAdapter : TypeAdapter<Instant>() {
        override fun write(out: JsonWriter, value: Instant?) {
            if (value == null) out.nullValue() else out.value(value.toString())
        }

        /**
         * Reading expects a string token: a JSON null or text that is not ISO-8601 throws instead
         * of giving null.
         */
        override fun read(reader: JsonReader): Instant = Instant.parse(reader.nextString())
    }
}
