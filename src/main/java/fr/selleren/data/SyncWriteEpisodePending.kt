/*
 * Applies the user's pending series-episode playback states to local RealmEpisodeUserData inside a
 * Realm write, by the same load, resolve and merge path as the channel and movie writers. Existing
 * rows are fetched per id range and keyed by episode_id. Each Series-type pending entry is matched
 * by its resolved episode id, and only rows whose playback was replaced are upserted.
 */
package fr.selleren.data

import app.mapping.date
import app.media.model.Profile
import app.realm.whereBetween
import fr.selleren.data.realm.entities.RealmEpisodeUserData
import fr.selleren.data.realm.entities.RealmPlayback
import fr.selleren.domain.resolvers.SyncEntities.ContentType
import fr.selleren.domain.resolvers.SyncEntities.User
import fr.selleren.domain.utils.resolveId
import io.realm.Realm

internal class SyncWriteEpisodePending(
    private val contentIds: List<ClosedRange<Long>>,
    private val user: User,
    private val profiles: Map<String, Profile>,
) : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        // Query results are live Realm objects, so assigning playback to them writes directly in
        // the current transaction; the upsert then also covers the newly created rows.
        val episodes = contentIds
            .flatMap {
                realm
                    .where(RealmEpisodeUserData::class.java)
                    .apply { whereBetween(RealmEpisodeUserData::episode_id, it) }
                    .findAll()
            }
            .associateBy { it.episode_id }

        val userData = user.pending
            .filter { it.type == ContentType.Series }
            .mapNotNull { content ->
                val profile = profiles[content.playlist] ?: return@mapNotNull null
                val episodeId = content.episodeId.resolveId(profile)

                val episode = episodes
                    .getOrElse(episodeId) {
                        RealmEpisodeUserData().apply {
                            episode_id = episodeId
                            // Only new rows get a series_id, resolved from the entry's contentId;
                            // existing rows keep the one they have.
                            series_id = content.contentId.resolveId(profile)
                        }
                    }

                episode
                    .run {
                        val playback = playback
                        // Only newer remote playback states replace the local one
                        if (playback == null || playback.date <= content.date.toEpochMilli()) {
                            this.playback = RealmPlayback(
                                content.date.toEpochMilli(),
                                content.percent,
                                content.positionInMilliseconds,
                                content.isDeleted
                            )
                            this
                        } else {
                            // Returning null leaves the entry out of the upsert: with a stored
                            // date of 1500 and a remote one of 1000 the row is skipped, while
                            // equal dates let the remote state win.
                            null
                        }
                    }
            }

        realm.copyToRealmOrUpdate(userData)
    }
}
