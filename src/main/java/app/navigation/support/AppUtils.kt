package app.navigation.support

import app.media.model.Epg
import com.google.firebase.auth.FirebaseAuth

/**
 * App-wide helpers reached through one shared instance or its static members.
 */
class AppUtils private constructor() {

    /** Creates the auth instance at application start, before the first screen reads it. */
    fun start() {
        getFirebaseAuth()
    }

    companion object {
        private val instance = AppUtils()

        @JvmStatic
        fun getInstance(): AppUtils = instance

        @JvmStatic
        fun getFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

        /** A programme's key within its channel's guide: its start time in epoch milliseconds, as text. */
        @JvmStatic
        fun identityKey(epg: Epg): String = epg.begin.toEpochMilliseconds().toString()
    }
}
