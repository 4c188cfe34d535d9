/*
 * Series local store, query and search contract that also maps TMDB detail results to SeriesItem
 * lists. The defaults getEpisode, fromTmdbResults and fromTrending only forward to getDetails,
 * mapDetails and mapPaged, so an implementer supplies those methods and gets the other names for
 * free.
 */
package app.resolver

import app.data.LocalSource
import app.data.Store
import app.media.model.Series
import app.media.model.SeriesItem
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import fr.selleren.domain.tmdb.models.TmdbPagedResult
import java.io.Serializable

interface ShowMapper :
    LocalSource<Series>,
    Store<Series>,
    Fetchable<Series>,
    Query<Series>,
    Searcher<Series> {
    suspend fun mapPaged(result: TmdbPagedResult<GetVodDetailsResult>): List<SeriesItem>

    suspend fun mapDetails(items: List<GetVodDetailsResult>): List<SeriesItem>

    suspend fun mapList(items: List<GetVodDetailsResult>): List<SeriesItem>

    suspend fun mapById(id: Long): Serializable

    /**
     * Backs the default getEpisode below, so implementing it also serves that name.
     */
    suspend fun getDetails(id: Long): Episode

    /** The stored episode with this id. */
    suspend fun getEpisode(id: Long): Episode = getDetails(id)

    /** [mapDetails] and [mapPaged] under the names the series' remote adapter uses. */
    suspend fun fromTmdbResults(items: List<GetVodDetailsResult>): List<SeriesItem> = mapDetails(items)

    suspend fun fromTrending(result: TmdbPagedResult<GetVodDetailsResult>): List<SeriesItem> = mapPaged(result)
}
