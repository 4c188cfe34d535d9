/*
 * Loads one movie by id and merges it with its optional details and user data into a domain Movie,
 * reading all three from the main database in turn.
 */
package app.realm.queries

import app.mapping.EntityMapper
import app.realm.equalToLong
import fr.selleren.data.realm.entities.RealmMovie
import fr.selleren.data.realm.entities.RealmMovieDetails
import fr.selleren.data.realm.entities.RealmMovieUserData
import fr.selleren.domain.entities.Movie
import kotlinx.coroutines.CoroutineScope

internal class FindByIdCoroutine(
    private val repository: RealmMovieRepository,
    private val id: Long
) : suspend (CoroutineScope) -> Movie {

    override suspend fun invoke(scope: CoroutineScope): Movie {

        // The movie row must exist: the non-null assertion throws if no movie has this id.
        val movie = repository.realm.mainDatabase.where(RealmMovie::class.java)
            .equalToLong(RealmMovie::id, id)
            .limit(1)
            .findFirst()!!

        // Details and user data may be absent and are passed on as null.
        val movieDetails = repository.realm.mainDatabase.where(RealmMovieDetails::class.java)
            .equalToLong(RealmMovieDetails::movie_id, id)
            .limit(1)
            .findFirst()

        val movieUserData = repository.realm.mainDatabase.where(RealmMovieUserData::class.java)
            .equalToLong(RealmMovieUserData::movie_id, id)
            .limit(1)
            .findFirst()

        return EntityMapper.toMovie(movie, movieUserData, movieDetails)
    }
}
