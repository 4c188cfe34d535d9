package app.resolver

import app.data.RemoteSource
import app.media.model.SeriesItem
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.resolvers.FullDetailsActor

/**
 * Remote movie source that also serves actor credits and actor details.
 */
interface ActorSource : RemoteSource<Movie> {
    suspend fun getCredits(id: Long): List<SeriesItem>

    suspend fun getAll(): List<SeriesItem>

    /** The trending titles: [getAll] under the name the movie resolver uses. */
    suspend fun fetchTrending(): List<SeriesItem> = getAll()

    /**
     * Returns full details for the actor with this id.
     */
    suspend fun getActor(id: Long): FullDetailsActor
}
