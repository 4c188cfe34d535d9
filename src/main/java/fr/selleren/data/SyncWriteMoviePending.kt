/*
 * Brings the user's pending movie playback states into local RealmMovieUserData during a Realm
 * write. Existing rows for every id range are loaded and indexed by movie_id. Each Movie-type
 * pending entry is resolved through its playlist's profile, and its playback replaces the stored
 * one when that is absent or not newer. Unchanged entries are filtered out before
 * copyToRealmOrUpdate.
 */
package fr.selleren.data

import app.mapping.date
import app.media.model.Profile
import app.realm.whereBetween
import fr.selleren.data.realm.entities.RealmMovieUserData
import fr.selleren.data.realm.entities.RealmPlayback
import fr.selleren.domain.resolvers.SyncEntities.ContentType
import fr.selleren.domain.resolvers.SyncEntities.User
import fr.selleren.domain.utils.resolveId
import io.realm.Realm

internal class SyncWriteMoviePending(
    private val contentIds: List<ClosedRange<Long>>,
    private val user: User,
    private val profiles: Map<String, Profile>,
) : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        val movies = contentIds
            .flatMap {
                realm
                    .where(RealmMovieUserData::class.java)
                    .apply { whereBetween(RealmMovieUserData::movie_id, it) }
                    .findAll()
            }
            .associateBy { it.movie_id }

        val userData = user.pending
            .filter { it.type == ContentType.Movie }
            .mapNotNull { content ->
                val profile = profiles[content.playlist] ?: return@mapNotNull null
                // Entries whose playlist is missing from profiles were dropped just above, so
                // resolveId always gets a profile.
                val movieId = content.contentId.resolveId(profile)

                // An unknown movie_id yields a new unmanaged row holding just the id, persisted
                // only if the merge below keeps it.
                movies
                    .getOrElse(movieId) { RealmMovieUserData().apply { movie_id = movieId } }
                    .run {
                        val playback = playback
                        // Only newer remote playback states replace the local one
                        if (playback == null || playback.date <= content.date.toEpochMilli()) {
                            // The date is stored in epoch milliseconds, the same unit the check
                            // above compares against, so later syncs compare like with like.
                            this.playback = RealmPlayback(
                                content.date.toEpochMilli(),
                                content.percent,
                                content.positionInMilliseconds,
                                content.isDeleted
                            )
                            this
                        } else {
                            null
                        }
                    }
            }

        realm.copyToRealmOrUpdate(userData)
    }
}
