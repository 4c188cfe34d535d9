package operations

import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.entities.RealmPlayback
import io.realm.Realm
import kotlinx.datetime.Clock

/**
 * Clears the channels' watch history, as ClearPlaybacksWriteBlock does for movies: every channel
 * user data with a playback gets a fresh completed playback at position zero.
 */
object ClearChannelsTransaction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        val data = realm.where(RealmChannelUserData::class.java).isNotNull("playback").findAll()
        for (d in data) {
            d.playback = RealmPlayback().apply {
                contentId = Clock.System.now().toEpochMilliseconds()
                progress = 0f
                position = 0
                completed = true
                title = null
                streamUrl = null
            }
        }
        realm.copyToRealmOrUpdate(data)
    }
}
