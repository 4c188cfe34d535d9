package app.realm.queries

import app.core.Logger2
import app.mapping.EntityMapper
import app.media.model.Description
import app.media.model.Series
import app.media.model.SeriesItem
import app.media.model.VideoData
import app.realm.RealmDatabase
import app.tmdb.TmdbTitleCleaner
import fr.selleren.data.realm.entities.RealmEpisode
import fr.selleren.data.realm.entities.RealmEpisodeUserData
import fr.selleren.data.realm.entities.RealmSeries
import fr.selleren.data.realm.entities.RealmSeriesDetails
import fr.selleren.data.realm.entities.RealmSeriesUserData
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.resolvers.FetchMode
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import io.realm.Case
import io.realm.ImportFlag
import io.realm.Realm
import io.realm.RealmModel
import io.realm.Sort
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

// The names RealmSeriesRepository and its query helpers reach the series entities and helpers by.
// Each column is read back under the same column by EntityMapper (see app.mapping.EntityAccessors).

/** The main database, under the names the series queries read it by. */
val RealmDatabase.database: Realm get() = mainDatabase
val RealmDatabase.realm: Realm get() = mainDatabase

// RealmSeries, as the get_series import (SeriesListEmitter) writes it.
var RealmSeries.name: String?
    get() = title
    set(value) { title = value }
var RealmSeries.categoryId: Long
    get() = category_id
    set(value) { category_id = value }
var RealmSeries.lastModified: Long
    get() = last_modification_date
    set(value) { last_modification_date = value }
var RealmSeries.cover: String?
    get() = imageUrl
    set(value) { imageUrl = value }
var RealmSeries.backdropPath: String?
    get() = backdropUrl
    set(value) { backdropUrl = value }
var RealmSeries.plot: String?
    get() = description
    set(value) { description = value }
/** The release date (epoch ms) is kept in lastUpdated, where the mapper reads it. */
var RealmSeries.releaseDate: Long?
    get() = lastUpdated
    set(value) { lastUpdated = value }
var RealmSeries.tmdbId: Long?
    get() = tmdb_id
    set(value) { tmdb_id = value }
/** RealmSeries has no trailer column: the trailer is stored with the details (get_series_info). */
var RealmSeries.youtubeTrailer: String?
    get() = null
    set(@Suppress("UNUSED_PARAMETER") value) {}
/** RealmSeries has no cast column: the cast is stored with the details (get_series_info). */
var RealmSeries.cast: String?
    get() = null
    set(@Suppress("UNUSED_PARAMETER") value) {}

// RealmSeriesDetails, as RealmSeriesRepository.save writes it.
var RealmSeriesDetails.id: Long
    get() = series_id
    set(value) { series_id = value }
var RealmSeriesDetails.name: String?
    get() = title
    set(value) { title = value }
var RealmSeriesDetails.cover: String?
    get() = imageUrl
    set(value) { imageUrl = value }
var RealmSeriesDetails.plot: String?
    get() = description
    set(value) { description = value }
var RealmSeriesDetails.releaseDate: Long?
    get() = releaseYear
    set(value) { releaseYear = value }
var RealmSeriesDetails.episodeRunTime: Long?
    get() = runtime
    set(value) { runtime = value }
var RealmSeriesDetails.trailer: String?
    get() = trailerUrl
    set(value) { trailerUrl = value }
val RealmSeriesDetails.seriesId: Long get() = series_id
val RealmEpisode.seriesId: Long get() = series_id

// RealmSeriesUserData, as RealmSeriesRepository.update writes it.
var RealmSeriesUserData.favoriteData
    get() = favorite
    set(value) { favorite = value }
var RealmSeriesUserData.isWatched: Boolean
    get() = hidden
    set(value) { hidden = value }

// The series and episode fields under the names the store writes them by.
/** The plot the details page shows: the long text, else the short one. */
val Description.plot: String? get() = long ?: short
val Series.episodeRunTime get() = duration
val Episode.videoData: VideoData? get() = xcVideoData
val Episode.added get() = lastModificationDate
val Episode.episodeNumber: Long get() = num
val Episode.containerExtension: String get() = format
val VideoData.videoCodec: String? get() = codec

val SeriesPatterns.yearPattern: Regex get() = YEAR_REGEX

fun TmdbTitleCleaner.clean(title: String?, reverse: Boolean): String = cleanTitle(title, reverse)

/** A warning written through [logger]. */
fun Logger2.Companion.warn(logger: Logger2, message: String) = logger.warn(defaultTag, message, null)

/** The mapper's series reading, for the callers that pass the details before the user data. */
fun RealmSeries.toSeries(details: RealmSeriesDetails?, data: RealmSeriesUserData?): Series =
    EntityMapper.toSeries(this, data, details)

internal fun EntityMapper.Companion.toSeries(series: RealmSeries, details: RealmSeriesDetails?, data: RealmSeriesUserData?): Series =
    toSeries(series, data, details)

internal fun EntityMapper.Companion.toEpisode(realmEpisode: RealmEpisode, realmUserData: RealmEpisodeUserData?): Episode =
    realmEpisode.toEpisode(realmUserData)

/** Stores [objects] (insert or update); the import flags are the Realm defaults. */
fun Realm.A(objects: Collection<RealmModel>, vararg flags: ImportFlag) = insertOrUpdate(objects)

// The series queries that are plain classes, run on [context] as the suspending forms are.
suspend fun withContext(context: CoroutineContext, query: AllCategoriesQuery) = kotlinx.coroutines.withContext(context) { query.load() }
suspend fun withContext(context: CoroutineContext, query: HiddenCategoryIdsQuery) = kotlinx.coroutines.withContext(context) { query() }
suspend fun withContext(context: CoroutineContext, query: ExcludeCategoriesMapper) = kotlinx.coroutines.withContext(context) { query.map() }
suspend fun withContext(context: CoroutineContext, query: LoadSeriesItem) = kotlinx.coroutines.withContext(context) { query.invoke() }
suspend fun withContext(context: CoroutineContext, query: SeriesTmdbIdLookup) = kotlinx.coroutines.withContext(context) { query.load() }
suspend fun withContext(context: CoroutineContext, query: SeriesByTmdbIdQuery) = kotlinx.coroutines.withContext(context) { query.invoke() }
suspend fun withContext(context: CoroutineContext, query: SeriesSearchInOtherCategories) = kotlinx.coroutines.withContext(context) { query() }
suspend fun withContext(context: CoroutineContext, query: SeriesByCategoryIdQuery) = kotlinx.coroutines.withContext(context) { query.load() }

/** The TMDB results matched to the stored series (by TMDB id, then by title). */
class FindFromTmdbInternal(
    private val repository: RealmSeriesRepository,
    private val results: List<GetVodDetailsResult>,
) : suspend (CoroutineScope) -> List<SeriesItem> {
    override suspend fun invoke(scope: CoroutineScope): List<SeriesItem> = repository.findFromTmdbInternal(results)
}

/** Writes a series' details and its episodes (each tied to the series) in one transaction. */
class SaveEpisodesCoroutine(
    private val repository: RealmSeriesRepository,
    private val details: RealmSeriesDetails,
    private val episodes: List<RealmEpisode>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        episodes.forEach { it.series_id = details.series_id }
        repository.realm.mainDatabase.executeTransaction { WriteSeriesDetails(details, episodes)(it) }
    }
}

/** Writes a series' user data (favourite, watched). */
class WriteSeriesDetailsAction(
    private val series: Series,
    private val userData: RealmSeriesUserData,
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        userData.series_id = series.id
        realm.insertOrUpdate(userData)
    }
}

/** Clears the episodes' playback history: each played episode's playback is marked completed. */
object ClearPlaybackAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.where(RealmEpisodeUserData::class.java).isNotNull("playback").findAll()
            .forEach { it.playback?.completed = true }
    }
}

/** The latest series of the categories that are not hidden. */
class FindLatestContent(
    private val repository: RealmSeriesRepository,
    private val fetchMode: FetchMode,
) : suspend (CoroutineScope) -> List<Series> {
    override suspend fun invoke(scope: CoroutineScope): List<Series> = repository.findLatestContent(fetchMode)
}

/** The series whose name holds [query] (case-insensitive), most recently changed first. */
class SimpleSeriesQuery(
    private val repository: RealmSeriesRepository,
    private val query: String,
    private val fetchMode: FetchMode,
) : suspend (CoroutineScope) -> List<Series> {
    override suspend fun invoke(scope: CoroutineScope): List<Series> =
        repository.realm.mainDatabase.where(RealmSeries::class.java)
            .contains("title", query, Case.INSENSITIVE)
            .sort("last_modification_date", Sort.DESCENDING)
            .limit(fetchMode.limit)
            .findAll()
            .map { EntityMapper.toSeries(it, null, null) }
}

// Realm's query names in the obfuscated form the series queries were written with.
fun <E : RealmModel> Realm.f0(clazz: Class<E>): io.realm.RealmQuery<E> = where(clazz)
fun <T> io.realm.RealmQuery<T>.f(fieldName: String, value: Boolean): io.realm.RealmQuery<T> = equalTo(fieldName, value)
fun <T> io.realm.RealmQuery<T>.l(fieldName: String, sortOrder: Sort): io.realm.RealmQuery<T> = sort(fieldName, sortOrder)
fun <T> io.realm.RealmQuery<T>.e(fieldName: String): io.realm.RealmQuery<T> = distinct(fieldName)
fun <T> io.realm.RealmQuery<T>.k(limit: Long): io.realm.RealmQuery<T> = limit(limit)
fun <T> io.realm.RealmQuery<T>.c(): Long = count()

/** [ExcludeCategoriesMapper] for callers that pass the excluded ids first. */
fun ExcludeCategoriesMapper(excluded: List<Long>, categories: Map<Long, fr.selleren.data.realm.entities.RealmCategory>) =
    ExcludeCategoriesMapper(categories, excluded)

/** Hands each parsed batch to [collector] as a list it may clear once stored. */
suspend fun <T> kotlinx.coroutines.flow.Flow<List<T>>.collect(collector: kotlinx.coroutines.flow.FlowCollector<MutableList<T>>) =
    collect { collector.emit(it.toMutableList()) }
