/*
 * Looks up movie details by movie_id and reads the studio field as a number.
 */
package app.realm.queries

import app.realm.realm
import app.realm.equalToLong
import fr.selleren.data.realm.entities.RealmMovieDetails

class MovieDetailsTmdbIdQuery(
    private val repository: RealmMovieRepository,
    private val tmdbId: Long,
) {
    /**
     * The result is null when no row matches, studio is null, or studio is not numeric. For
     * example "42" gives 42 and "abc" gives null.
     */
    suspend operator fun invoke(): Long? =
        repository.realm.realm
            .where(RealmMovieDetails::class.java)
            .equalToLong(RealmMovieDetails::movie_id, tmdbId)
            .findFirst()
            ?.studio
            ?.toLongOrNull()
}
