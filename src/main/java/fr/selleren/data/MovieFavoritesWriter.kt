/*
 * Merges a synced user's movie favorites into local movie user data. Stored records in the given
 * id ranges are queried first and keyed by movieId. Each Movie-type favorite with a known playlist
 * profile is mapped to a local id, paired with its stored record or a new one, and given a new
 * RealmFavorite. The list is passed to realm.A.
 */
package fr.selleren.data

import app.media.model.Profile
import app.realm.whereBetween
import fr.selleren.data.realm.entities.RealmFavorite
import fr.selleren.data.realm.entities.RealmMovieUserData
import fr.selleren.domain.resolvers.SyncEntities
import fr.selleren.domain.utils.toLocalId
import io.realm.Realm
import app.realm.A
import app.realm.h
import app.realm.queries.movieId

class MovieFavoritesWriter(
    private val ids: List<ClosedRange<Long>>,
    private val user: SyncEntities.User,
    private val profiles: Map<String, Profile>
) : Function1<Realm, Unit> {
    override fun invoke(realm: Realm) {
        // Ranges are queried one by one and flattened. On overlap, associateBy keeps the last
        // record seen for a movieId.
        val existingUserData = ids
            .flatMap {
                realm.where(RealmMovieUserData::class.java).apply {
                    whereBetween(RealmMovieUserData::movie_id, it)
                }.h()
            }.associateBy { it.movieId }

        val data = user.favorites
            .filter { it.type == SyncEntities.ContentType.Movie }
            .mapNotNull { favorite ->
                val profile = profiles[favorite.playlist]
                // Favorites whose playlist has no profile become null and are filtered out by
                // mapNotNull.
                profile
                    ?.let { favorite.contentId.toLocalId(profile) }
                    ?.let { movieId ->
                        existingUserData[movieId] ?: RealmMovieUserData().apply {
                            this.movieId = movieId
                            watched = false
                            playback = null
                            favoriteData = null
                        }
                    }?.also {
                        // Any previous favoriteData is overwritten, so an isFavorite of false is
                        // kept as a record, not a deletion.
                        it.favoriteData = RealmFavorite().apply {
                            this.date = favorite.date.toEpochMilli()
                            isFavorite = favorite.isFavorite
                        }
                    }
            }

        realm.A(data)
    }
}
