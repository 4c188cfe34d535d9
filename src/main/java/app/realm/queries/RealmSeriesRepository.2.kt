package app.realm.queries

import com.google.gson.GsonBuilder
import di.injection
import fr.selleren.data.realm.entities.RealmEpisode
import fr.selleren.data.realm.entities.RealmFavorite
import fr.selleren.data.realm.entities.RealmSeries
import fr.selleren.data.realm.entities.RealmSeriesDetails
import fr.selleren.data.realm.entities.RealmSeriesUserData
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import fr.selleren.domain.tmdb.models.TmdbPagedResult
import fr.selleren.domain.utils.idRangeOf
import fr.selleren.domain.utils.profileOfId
import fr.selleren.domain.xtream.models.BackdropPath
import fr.selleren.domain.xtream.models.XtreamCodesApiEpisodeInfo
import fr.selleren.domain.xtream.models.XtreamCodesApiSeries
import fr.selleren.domain.xtream.models.XtreamCodesApiVod
import io.realm.Sort
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import app.mapping.EntityMapper
import app.media.model.Profile
import app.media.model.Series
import app.media.model.SeriesItem
import org.kodein.di.instance
import app.parsing.BackdropPathReader
import app.parsing.GsonFileParser
import app.parsing.XtreamCodesApiSeriesDeserializer
import app.parsing.XtreamEpisodeInfoDeserializer
import profiles.ProfilesRepository
import app.realm.RealmDatabase
import realm.realmDispatcher
import app.realm.write
import repository.SeriesInCategory
import repository.SeriesRepository
import requests.FetchRequest
import app.tmdb.cleanTitle
import java.io.File

class RealmSeriesRepository(
    val realm: RealmDatabase,
) : SeriesRepository, EntityMapper {

    /**
     * Returns at most request.limit favorites, but the result order follows the second query, not
     * the favorite date.
     */
    override suspend fun findFavorites(request: FetchRequest): List<Series> =
        withContext(realmDispatcher) {
            // Most recent favorites first, keyed by series id
            val favs = realm.mainDatabase.where(RealmSeriesUserData::class.java)
                .isNotNull("favoriteData")
                .equalTo("favoriteData.isFavorite", true)
                .sort("favoriteData.date", Sort.DESCENDING)
                .limit(request.limit)
                .findAll()
                .associateBy { it.seriesId }

            // Ids with no RealmSeries row are skipped, so the list can be shorter than the number
            // of favorites.
            realm.mainDatabase.where(RealmSeries::class.java)
                .`in`("id", favs.keys.toTypedArray())
                .findAll()
                .map { it.toSeries(null, favs[it.id]) }
        }

    suspend fun convertVodDetails(vodDetails: List<GetVodDetailsResult>): List<SeriesItem> =
        withContext(realmDispatcher, FindFromTmdbInternal(this, vodDetails))

    /**
     * Episodes are mapped off the realm dispatcher, and only the write runs on it. The returned
     * series is read back from the database, not the argument.
     */
    override suspend fun save(series: Series): Series? {
        val details = RealmSeriesDetails().apply {
            id = series.id
            name = series.name
            lastUpdate = Clock.System.now().toEpochMilliseconds()
            cover = series.visual?.cover
            backdrop = series.visual?.backdrop
            logo = series.visual?.logo
            originalName = series.originalName
            plot = series.description.plot
            genre = series.description.genre
            releaseDate = series.releaseDate?.toEpochMilliseconds()
            rating = series.rating
            episodeRunTime = series.episodeRunTime?.inWholeMilliseconds
            cast = series.cast
            director = series.director
            trailer = series.trailer
            isAdult = series.isAdult
            lastModified = series.lastModified?.toEpochMilliseconds()
            tmdbId = series.tmdbId?.toString()
        }

        val episodes = series.episodes.map { episode: Episode ->
            val videoData = episode.videoData
            RealmEpisode().apply {
                id = episode.id
                title = episode.title
                added = episode.added.toEpochMilliseconds()
                season = episode.season
                episodeNumber = episode.episodeNumber
                containerExtension = episode.containerExtension
                plot = episode.plot
                // The same image is written as both cover and thumbnail.
                cover = episode.image
                thumbnail = episode.image
                duration = episode.duration?.inWholeMilliseconds
                rating = episode.rating
                width = videoData?.width
                height = videoData?.height
                frameRate = videoData?.frameRate
                videoCodec = videoData?.videoCodec
                audioCodec = videoData?.audioCodec
                tmdbId = episode.tmdbId
            }
        }

        withContext(realmDispatcher, SaveEpisodesCoroutine(this, details, episodes))

        // Returns null if no series with this id can be read back.
        return findById(series.id)
    }

    /**
     * Stores only user data, the favorite and the watched flag. A null favData stores no favorite
     * data.
     */
    override suspend fun update(series: Series): Series? {
        val userData = RealmSeriesUserData().apply {
            seriesId = series.id
            favoriteData = series.favData?.let { fd ->
                RealmFavorite().also { rf ->
                    rf.date = fd.date.toEpochMilliseconds()
                    rf.isFavorite = fd.isFavorite
                }
            }
            // isWatched is filled from series.isHidden.
            isWatched = series.isHidden
        }

        realm.mainDatabase.write(WriteSeriesDetailsAction(series, userData))

        return findById(series.id)
    }

    override suspend fun saveTmdbPage(result: TmdbPagedResult<GetVodDetailsResult>): List<SeriesItem> =
        convertVodDetails(result.results)

    override suspend fun findById(id: Long): Series?
            = withContext(realmDispatcher, FindSeriesByIdCoroutine(this, id))

    override suspend fun saveVodList(details: List<GetVodDetailsResult>): List<SeriesItem>
            = convertVodDetails(details)

    override suspend fun saveVodListAlt(details: List<GetVodDetailsResult>): List<SeriesItem>
            = convertVodDetails(details)

    override suspend fun findSameInOtherCategories(id: Long): List<SeriesInCategory> {
        val categories = withContext(realmDispatcher, AllCategoriesQuery(this))
        val hiddenCategories = withContext(realmDispatcher, HiddenCategoryIdsQuery(this))
        // The categories map leaves out hidden categories, so matches in hidden categories are
        // dropped at the end.
        val categoriesById = withContext(realmDispatcher, ExcludeCategoriesMapper(hiddenCategories, categories))
        val series = withContext(realmDispatcher, LoadSeriesItem(this, id))
        val title = cleanTitle(series.name, false)
        val storedTmdbId = withContext(realmDispatcher, SeriesTmdbIdLookup(this, id))

        // Prefer the series' own TMDB id, fall back to the stored one
        val tmdbId = listOfNotNull(series.tmdbId, storedTmdbId).firstOrNull()
        val sameTmdbId = if (tmdbId == null) {
            emptyList<Series>()
        } else {
            withContext(realmDispatcher, SeriesByTmdbIdQuery(this, tmdbId)) ?: emptyList<Series>()
        }
        // A blank cleaned title skips the title search, which could otherwise match many unrelated
        // series.
        val sameTitle = if (title.isBlank()) {
            emptyList<Series>()
        } else {
            withContext(realmDispatcher, SeriesSearchInOtherCategories(this, series, title))
        }

        // The profiles repository is resolved only when this method runs, not when the repository
        // is built.
        val profilesRepo: ProfilesRepository by injection.instance()
        val profiles = profilesRepo.findAll()

        // Keep one entry per series, only in known categories
        return (sameTitle + sameTmdbId)
            .distinctBy { it.id }
            .filter { categoriesById.keys.contains(it.categoryId) }
            .map { SeriesInCategory(categoriesById[it.categoryId]!!, profileOfId(it.id, profiles)!!, it) }
    }

    override suspend fun findPending(request: FetchRequest): List<Series> =
        withContext(realmDispatcher, FindPendingContent(this, request))

    override suspend fun clear() {
        realm.mainDatabase.write(ClearPlaybackAction)
    }

    /**
     * Always throws. Imports go through saveFromFile.
     */
    override suspend fun saveAll(profile: Profile, series: List<XtreamCodesApiSeries>) {
        error("")
    }

    override suspend fun findEpisodeById(id: Long): Episode? =
        withContext(realmDispatcher, FindEpisodeByIdCoroutine(this, id))

    /**
     * Clears this profile's id range first, so a re-import replaces that profile's series instead
     * of adding duplicates. If parsing fails partway, the range stays partly filled until the next
     * import.
     */
    override suspend fun saveFromFile(file: File, profile: Profile): Long {
        val idRange = idRangeOf(profile)
        val gson = GsonBuilder().apply {
            setLenient()
            registerTypeAdapter(BackdropPath::class.java, BackdropPathReader())
            registerTypeAdapter(
                XtreamCodesApiVod::class.java,
                XtreamCodesApiSeriesDeserializer()
            )
            registerTypeAdapter(
                XtreamCodesApiEpisodeInfo::class.java,
                XtreamEpisodeInfoDeserializer()
            )
        }.create()

        // Remove the series stored in this profile's id range before importing
        withContext(realmDispatcher) {
            realm.mainDatabase.write(DeleteSeriesByIds(idRange))
        }

        GsonFileParser(XtreamCodesApiSeries::class, gson)
            .parseAsync(file)
            .collect(SeriesListEmitter(profile, this))

        // The count covers every stored series, not just the ones imported from this file.
        return withContext(realmDispatcher, CountSeriesSuspend(this))
    }

    override suspend fun findLatest(request: FetchRequest): List<Series> =
        withContext(realmDispatcher, FindLatestContent(this, request))

    override suspend fun findSeriesByCategory(
        categoryId: Long,
        request: FetchRequest,
    ): List<Series> =
        withContext(realmDispatcher, SeriesByCategoryIdQuery(this, categoryId, request))

    override suspend fun search(
        query: String,
        request: FetchRequest,
    ): List<Series> =
        withContext(realmDispatcher, SimpleSeriesQuery(this, query, request))

    companion object {
        // Lowercases and removes spaces only. Other whitespace and punctuation are kept, so "The
        // Office" becomes "theoffice".
        fun String.normalizeTitle(): String = lowercase().replace(" ", "")
    }

}
