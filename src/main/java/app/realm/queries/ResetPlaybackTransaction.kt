package app.realm.queries

import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.entities.RealmPlayback
import io.realm.Realm
import java.time.Instant

/**
 * Replaces the playback of the matching channel user data with a fresh one.
 */
object ResetPlaybackTransaction : (Realm) -> Unit {
    override fun invoke(db: Realm) {
        val userDataResults = db.where(RealmChannelUserData::class.java)
            .isNotNull("playback")
            .findAll()
        // Every result gets its own new playback, each timestamped with the current epoch
        // milliseconds, with position zero.
        userDataResults.forEach {
            it.playback = RealmPlayback(Instant.now().toEpochMilli(), 0.0f, 0L, true, null, null)
        }
        // Passes the whole result set in one call after all playbacks are replaced.
        db.copyToRealmOrUpdate(userDataResults)
    }
}
