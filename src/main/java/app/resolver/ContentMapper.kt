package app.resolver

import app.data.LocalSource
import app.data.Store
import app.media.model.SeriesItem
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import fr.selleren.domain.tmdb.models.TmdbPagedResult
import java.io.Serializable
import fr.selleren.domain.resolvers.FetchMode

/**
 * Local movie storage that also maps paged or listed VOD details into series items.
 */
interface ContentMapper :
    LocalSource<Movie>,
    Store<Movie>,
    Fetchable<Movie>,
    Query<Movie>,
    Searcher<Movie> {
    /**
     * Converts one page of VOD details results into series items.
     */
    suspend fun mapPaged(result: TmdbPagedResult<GetVodDetailsResult>): List<SeriesItem>

    suspend fun mapDetails(items: List<GetVodDetailsResult>): List<SeriesItem>

    suspend fun mapList(items: List<GetVodDetailsResult>): List<SeriesItem>

    /**
     * Looks up a single entry by id; the result is only known to be Serializable.
     */
    suspend fun mapById(id: Long): Serializable

    /** The favourite movies, newest favourite first. */
    suspend fun findFavorites(captions: FetchMode): List<Movie>

    suspend fun getMovie(id: Long): Movie

    /** Writes the movie's details and returns it as stored, or null when it is not stored. */
    suspend fun save(movie: Movie): Movie?

    /** The same film (by TMDB id or cleaned title) in the other categories and profiles. */
    suspend fun findSameInOtherCategories(id: Long): List<Item<Movie>>

    suspend fun clearAll()

    suspend fun getMovies(categoryId: Long, captions: FetchMode): List<Movie>

    /** The movies whose playback was started and not cleared, latest first. */
    suspend fun findPendingContent(captions: FetchMode): List<Movie>

    /** The latest movies of the categories that are not hidden. */
    suspend fun getLastMovies(captions: FetchMode): List<Movie>
}
