package app.resolver

import app.data.LocalSource
import app.data.Store
import app.media.model.SeriesItem
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import fr.selleren.domain.tmdb.models.TmdbPagedResult
import java.io.Serializable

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
}
