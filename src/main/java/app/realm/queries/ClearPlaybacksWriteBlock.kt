/*
 * Gives every movie user-data row that has a playback a new completed playback with zero progress
 * and position, then saves the rows with copyToRealmOrUpdate. RealmMovieRepository.clearPending
 * runs it through executeWrite.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmMovieUserData
import fr.selleren.data.realm.entities.RealmPlayback
import io.realm.Realm
import kotlinx.datetime.Clock

object ClearPlaybacksWriteBlock : Function1<Realm, Unit> {
    override operator fun invoke(realm: Realm) {
        val data = realm.where(RealmMovieUserData::class.java).isNotNull("playback").findAll()
        for (d in data) {
            d.playback = RealmPlayback().apply {
                contentId = Clock.System.now().toEpochMilliseconds()
                progress = 0f
                position = 0
                // completed = true keeps these rows out of findPendingContent, which selects only
                // playback.completed == false.
                completed = true
                title = null
                streamUrl = null
            }
        }
        realm.copyToRealmOrUpdate(data)
    }
}
