package repository

import app.media.model.Profile
import app.media.model.Series
import app.media.model.SeriesItem
import app.resolver.ShowMapper
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.resolvers.FetchMode
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import fr.selleren.domain.tmdb.models.TmdbPagedResult
import java.io.File

/** A series found in another category (and the playlist that holds it). */
typealias SeriesInCategory = app.resolver.Item<Series>

/**
 * The series store under the names RealmSeriesRepository writes it with; the resolvers' names
 * ([ShowMapper]) are answered by them.
 */
interface SeriesRepository : ShowMapper {
    /** The series on the watchlist, newest favourite first. */
    suspend fun findFavorites(request: FetchMode): List<Series>

    /** Writes the series' details and episodes and returns it as stored. */
    suspend fun save(series: Series): Series?

    suspend fun saveTmdbPage(result: TmdbPagedResult<GetVodDetailsResult>): List<SeriesItem>

    suspend fun saveVodList(details: List<GetVodDetailsResult>): List<SeriesItem>

    suspend fun saveVodListAlt(details: List<GetVodDetailsResult>): List<SeriesItem>

    /** The same series (by TMDB id or cleaned title) in the other categories and playlists. */
    suspend fun findSameInOtherCategories(id: Long): List<SeriesInCategory>

    /** The series with an episode started and not finished, last played first. */
    suspend fun findPending(request: FetchMode): List<Series>

    /** Clears the episodes' playback history. */
    suspend fun clear()

    suspend fun findEpisodeById(id: Long): Episode?

    /** Imports a downloaded get_series answer for [profile]; returns how many series are stored. */
    suspend fun saveFromFile(file: File, profile: Profile): Long

    /** The series last changed, of the categories that are not hidden. */
    suspend fun findLatest(request: FetchMode): List<Series>

    suspend fun findSeriesByCategory(categoryId: Long, request: FetchMode): List<Series>

    override suspend fun findByCategoryId(categoryId: Long, fetchMode: FetchMode): List<Series> =
        findSeriesByCategory(categoryId, fetchMode)

    /** A series fetched from the panel: its details and episodes are written. */
    override suspend fun store(data: Any) {
        save(data as Series)
    }

    override suspend fun save(payload: File, profile: Profile): Long = saveFromFile(payload, profile)

    override suspend fun loadAll(fetchMode: FetchMode): List<Series> = findLatest(fetchMode)

    override suspend fun fetch(fetchMode: FetchMode): List<Series> = findFavorites(fetchMode)

    override suspend fun find(fetchMode: FetchMode): List<Series> = findPending(fetchMode)

    override suspend fun mapPaged(result: TmdbPagedResult<GetVodDetailsResult>): List<SeriesItem> = saveTmdbPage(result)

    override suspend fun mapDetails(items: List<GetVodDetailsResult>): List<SeriesItem> = saveVodList(items)

    override suspend fun mapList(items: List<GetVodDetailsResult>): List<SeriesItem> = saveVodListAlt(items)

    override suspend fun mapById(id: Long): java.io.Serializable = ArrayList(findSameInOtherCategories(id))

    override suspend fun getDetails(id: Long): Episode =
        findEpisodeById(id) ?: throw NoSuchElementException("No episode $id")
}
