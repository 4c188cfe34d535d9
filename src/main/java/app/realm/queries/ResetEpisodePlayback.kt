package app.realm.queries

import app.realm.equalToLong
import fr.selleren.data.realm.entities.RealmEpisodeUserData
import fr.selleren.data.realm.entities.RealmPlayback
import io.realm.Realm
import java.time.Clock

class ResetEpisodePlayback(
    private val episodeId: Long,
) : (Realm) -> Unit {
    /**
     * Gives each user-data row for the episode a new playback at position 0 and progress 0, marked
     * completed, then writes the rows back into the Realm it receives.
     */
    override fun invoke(realm: Realm) {
        val query = realm.where(RealmEpisodeUserData::class.java)
        query.equalToLong(RealmEpisodeUserData::episode_id, episodeId)
        val results = query.findAll()
        results.forEach { e ->
                val nowId = Clock.systemUTC().instant().toEpochMilli()

                // Playback marked as completed at the start position
                val playback = RealmPlayback().apply {
                    contentId = nowId
                    progress = 0f
                    position = 0L
                    completed = true
                    title = null
                    streamUrl = null
                }

                e.playback = playback
            }
        // insertOrUpdate saves the changed rows along with the new playback objects linked to
        // them.
        realm.insertOrUpdate(results)
    }
}
