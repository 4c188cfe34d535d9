package settings

import android.content.Context
import java.time.Instant

/**
 * The cloud sync client's own settings, kept in the "cloud_sync" shared preferences: the address of
 * the cloud sync backend (none set: cloud sync is unavailable), of its topic server and of the Google sign-in host, whether sync runs automatically,
 * and when the last sync ended.
 */
class SyncPreferences(context: Context) {
    private val store = context.getSharedPreferences("cloud_sync", Context.MODE_PRIVATE)

    /** The backend's base address, such as http://host:port/ (the app adds its API paths). */
    var backendUrl: String?
        get() = store.getString(KEY_BACKEND_URL, null)
        set(value) = store.edit().putString(KEY_BACKEND_URL, value).apply()

    /**
     * The sync and sign-in topic server's WebSocket address, such as ws://host:port/ws (STOMP over
     * WebSocket; none set: no topic is listened to).
     */
    var topicUrl: String?
        get() = store.getString(KEY_TOPIC_URL, null)
        set(value) = store.edit().putString(KEY_TOPIC_URL, value).apply()

    /** The Google device-code sign-in host, such as http://host:port (none set: Google's own, oauth2.googleapis.com). */
    var googleAuthUrl: String?
        get() = store.getString(KEY_GOOGLE_AUTH_URL, null)
        set(value) = store.edit().putString(KEY_GOOGLE_AUTH_URL, value).apply()

    var autoSync: Boolean
        get() = store.getBoolean(KEY_AUTO_SYNC, true)
        set(value) = store.edit().putBoolean(KEY_AUTO_SYNC, value).apply()

    /** Instant.EPOCH until a sync has ended. */
    var lastSyncTime: Instant
        get() = Instant.ofEpochMilli(store.getLong(KEY_LAST_SYNC, 0L))
        set(value) = store.edit().putLong(KEY_LAST_SYNC, value.toEpochMilli()).apply()

    companion object {
        const val KEY_BACKEND_URL = "backend_url"
        const val KEY_TOPIC_URL = "topic_url"
        const val KEY_GOOGLE_AUTH_URL = "google_auth_url"
        const val KEY_AUTO_SYNC = "auto_sync"
        const val KEY_LAST_SYNC = "last_sync"
    }
}
