/*
 * Answers series lookups from a Realm database and writes series, episodes and per-user series
 * data back into it. The main matching routine takes TMDB detail results and finds stored series
 * in two ways. First it matches on exact TMDB id. Then it matches on case-insensitive title
 * containment, drops series in hidden categories, and drops title matches whose embedded year is
 * more than one year from the TMDB air year. Many methods run their work on realmDispatcher
 * through withContext, passing a helper object built from this repository. Importing from a file
 * first deletes the profile's id range, then streams parsed series into the database and returns
 * the stored count.
 */
package app.realm.queries

import app.core.Logger2 as Logger
import app.mapping.EntityMapper
import app.media.model.Category
import app.media.model.Series
import app.media.model.Visual
import app.navigation.support.toImageUrl
import app.navigation.support.whereIn
import fr.selleren.domain.resolvers.FetchMode
import app.realm.RealmDatabase
import app.realm.equalToBoolean
import app.realm.whereBetween
import app.tmdb.TmdbTitleCleaner
import fr.selleren.data.realm.entities.RealmCategory
import fr.selleren.data.realm.entities.RealmCategoryUserData
import fr.selleren.data.realm.entities.RealmEpisodeUserData
import fr.selleren.data.realm.entities.RealmSeries
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import io.realm.Case
import io.realm.Sort
import com.google.gson.GsonBuilder
import di.injection
import fr.selleren.data.realm.entities.RealmEpisode
import fr.selleren.data.realm.entities.RealmFavorite
import fr.selleren.data.realm.entities.RealmSeriesDetails
import fr.selleren.data.realm.entities.RealmSeriesUserData
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.tmdb.models.TmdbPagedResult
import fr.selleren.domain.utils.idRangeOf
import fr.selleren.domain.utils.profileOfId
import fr.selleren.domain.xtream.models.BackdropPath
import fr.selleren.domain.xtream.models.XtreamCodesApiEpisodeInfo
import fr.selleren.domain.xtream.models.XtreamCodesApiSeries
import fr.selleren.domain.xtream.models.XtreamCodesApiVod
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import app.media.model.Profile
import app.media.model.SeriesItem
import org.kodein.di.instance
import app.parsing.BackdropPathReader
import app.parsing.GsonFileParser
import app.parsing.XtreamCodesApiSeriesDeserializer
import app.parsing.XtreamEpisodeInfoDeserializer
import profiles.ProfilesRepository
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

    companion object {
        private val SeriesIdProperty = RealmEpisodeUserData::series_id
        
        /**
         * Lowercases the title, turns each run of characters that are neither letters nor decimal
         * digits into one space, then trims and collapses whitespace. For example, "The  Office
         * (US)!" becomes "the office us". findFromTmdbInternal treats titles as the same only when
         * they are equal after this step.
         */
        fun normalizeTitle(title: String): String {
            return title
                .lowercase()
                .replace(Regex("[^\\p{L}\\p{Nd}]+"), " ")// Remove punctuation and special characters (keep letters and digits)
                .trim()// Trim whitespace
                .replace(Regex("\\s+"), " ")// Normalize multiple spaces to single space
        }

        /**
         * The JvmName is needed because this extension and the function above would otherwise both
         * compile to normalizeTitle(String) on the JVM. This form only lowercases and strips plain
         * spaces, so "Doctor Who" becomes "doctorwho" and punctuation is kept.
         */
        @JvmName("normalizeTitleCompact")
        fun String.normalizeTitle(): String = lowercase().replace(" ", "")
    }

    /**
     * Property reference handed to equalToBoolean so that only category user data rows marked
     * hidden are read.
     */
    private val CategoryUserDataHiddenProperty = RealmCategoryUserData::is_hidden

    /**
     * Builds its result from two sources: series whose tmdb_id equals a result's id, and series
     * whose title contains a remaining result's name or original name. Both sources skip hidden
     * categories, and only title matches that pass an exact normalized-title check and the year
     * check are kept. The merged list drops entries without a tmdbId, keeps one per tmdbId, and is
     * ordered by SeriesOrderComparator built from the input list.
     */
    suspend fun findFromTmdbInternal(
        vodDetailsResults: List<GetVodDetailsResult>
    ): List<Series> {
        // Get hidden category IDs
        val hiddenCategoryIds = realm.mainDatabase
            .where(RealmCategoryUserData::class.java)
            .equalToBoolean(CategoryUserDataHiddenProperty, true)
            .findAll()
            .map { it.category_id }
            .toTypedArray()

        // List of tmdbs of found series by query
        val foundTmdbs =  vodDetailsResults.toMutableList()

        // Get series where exact match by tmdb id
        val resultByTmdbId = realm.mainDatabase
            .where(RealmSeries::class.java)
            .whereIn(
                "tmdb_id",
                vodDetailsResults.mapNotNull { it.id }.toTypedArray()
            )
            .findAll()
            .filter { series ->
                series.category_id !in hiddenCategoryIds
            }
            .distinctBy {
                it.tmdb_id
            }

        // Removes the input entries that VodIdMatchPredicate accepts for each id-matched series,
        // so that only the remaining entries feed the title query below.
        resultByTmdbId.forEach { tmdbById ->
            foundTmdbs.removeIf(VodIdMatchPredicate(tmdbById))
        }

        // Images come from the first input result with the same id. If there is none, the visual
        // has a null poster and a null backdrop.
        val seriesByTmdbId = resultByTmdbId.map { series ->
            val vodItem =  vodDetailsResults.firstOrNull {
                it.id == series.tmdb_id
            }
            val backdrop = vodItem?.backdrop_path?.toImageUrl(
                size = TmdbImageSize.BackdropNormal
            )
            val poster = vodItem?.poster_path?.toImageUrl(
                size = TmdbImageSize.PosterNormal
            )
            EntityMapper.toSeries(
                series,
                null,
                null
            ).copy(
                visual = Visual(poster, backdrop, null)
            )
        }

        // One mutable RealmQuery collects every condition added in the loop. If no entry remains,
        // no condition is added and the query matches every series, which then still pass through
        // the hidden-category filter and the exact title check.
        val seriesRealmResults = realm.mainDatabase.where(RealmSeries::class.java)

        foundTmdbs.forEachIndexed { index, tmdb ->
            val name = tmdb.name
            val originalName = tmdb.original_name

            var isConditionApply = false
            if (!name.isNullOrBlank()) {
                isConditionApply = true
                seriesRealmResults
                    .contains(
                        "title", name,
                        Case.INSENSITIVE
                    )
            }

            // The original name adds a second condition only when it is non-blank and differs from
            // the name. For example, name "Dark" with original name "Dark" adds a single
            // condition.
            if (
                (name != originalName) &&
                (!originalName.isNullOrBlank())
            ) {
                if (isConditionApply) {
                    // Join the next condition with OR
                    seriesRealmResults
                        .or()
                }

                isConditionApply = true
                seriesRealmResults
                    .contains(
                        "title", originalName,
                        Case.INSENSITIVE
                    )
            }

            // OR between entries is only emitted when this entry added a condition and a later
            // entry adds one too; with a single entry no join is needed, so the query never ends
            // with a trailing OR.
            if (
                (foundTmdbs.size != 1) &&
                (isConditionApply) &&
                foundTmdbs.drop(index + 1).any { !it.name.isNullOrBlank() || (it.name != it.original_name && !it.original_name.isNullOrBlank()) }
            ) {
                seriesRealmResults
                    .or()
            }
        }

        // Keeps the first series for each cleaned, normalized name, so copies of one show stored
        // in several categories collapse to a single candidate.
        val seriesResults = seriesRealmResults
            .findAll()
            .filter { series ->
                series.category_id !in hiddenCategoryIds
            }
            .distinctBy {
                normalizeTitle(
                    title = TmdbTitleCleaner.clean(
                        it.name,
                        false
                    )
                )
            }

        val result = mutableListOf<Series>()
        seriesResults.forEach { series ->
            val seriesTitle = normalizeTitle(TmdbTitleCleaner.clean(series.name, false))

            // Requires exact equality after normalization, unlike the substring query above. A
            // stored "Dark Matter" found through the name "Dark" therefore finds no tmdbItem and
            // is dropped. TMDB names are normalized here but are not passed through
            // TmdbTitleCleaner.
            val tmdbItem = vodDetailsResults.firstOrNull { tmdb ->
                val tmdbOriginalName = tmdb.original_name?.let { normalizeTitle(it) }
                val tmdbName = tmdb.name?.let { normalizeTitle(it) }

                (seriesTitle == tmdbOriginalName) || (seriesTitle == tmdbName)
            }

            if (tmdbItem != null) {
                // Extract year from series title if present
                val seriesYearMatch = SeriesPatterns.yearPattern.find(
                    series.name ?: ""
                )
                // Takes the last group of the first yearPattern match in the raw name and parses
                // it. The value is null when there is no match or the text is not numeric.
                val titleYear = seriesYearMatch
                    ?.groups
                    ?.lastOrNull()
                    ?.value
                    ?.toIntOrNull()

                // Extract year from tmdb firstAirDate
                val tmdbYear = tmdbItem
                    .first_air_date
                    ?.take(4)
                    ?.toIntOrNull()
                    ?.takeIf { it in 1900..2099 }

                // If both years are present, check if they match
                if (titleYear != null && tmdbYear != null) {
                    // For example, title year 2019 against first_air_date "2021-03-05" gives a
                    // difference of 2, so the series is skipped, while 2020 would pass. If either
                    // year is missing, no check is made.
                    val yearDiff = kotlin.math.abs(titleYear - tmdbYear)

                    // Allow 1 year difference
                    if (yearDiff > 1) {
                        Logger
                            .Companion
                            .warn(
                                logger = Logger.DEFAULT,
                                message = "Series ${series.name} is skipped, because it contains potential year $titleYear in title, and tmdb item has $tmdbYear  year release date"
                            )
                        return@forEach
                    }
                }

                val backdrop = tmdbItem.backdrop_path?.toImageUrl(
                    size = TmdbImageSize.BackdropNormal
                )
                val poster = tmdbItem.poster_path?.toImageUrl(
                    size = TmdbImageSize.PosterNormal
                )
                result += EntityMapper
                    .toSeries(
                        series,
                        null,
                        null
                    )
                    .copy(
                        visual = Visual(poster, backdrop, null),
                        tmdbId = tmdbItem.id
                    )
            }
        }

        // Title matches come first, so when both sources yield the same tmdbId the distinctBy
        // below keeps the title match.
        val resultsIncludingPriority = result + seriesByTmdbId
        return resultsIncludingPriority
            .filter {
                it.tmdbId != null
            }
            .distinctBy {
                it.tmdbId
            }
            .sortedWith(
                SeriesOrderComparator(
                    list = vodDetailsResults
                )
            )
    }

    /**
     * Returns the newest series by last_modification_date, capped at fetchMode.limit, taken only
     * from series-type categories that are not hidden. Category type is compared by ordinal, so
     * the result depends on the order of Category.Type. Series whose category_id has no
     * RealmCategory row are left out.
     */
    suspend fun findLatestContent(
        fetchMode: FetchMode
    ): List<Series> {
        val hiddenCategoryIds = realm
            .mainDatabase
            .where(RealmCategoryUserData::class.java)
            .equalToBoolean(CategoryUserDataHiddenProperty, true)
            .findAll()
            .associateBy {
                it.category_id
            }

        val allCategoryIds = realm
            .mainDatabase
            .where(RealmCategory::class.java)
            .equalTo(
                "type",
                Category.Type.Series.ordinal
            )
            .findAll()
            .toMutableList()
            .filter {
                !hiddenCategoryIds.containsKey(it.id)
            }
            .map {
                it.id
            }
            .toTypedArray()

        return realm
            .mainDatabase
            .where(RealmSeries::class.java)
            .whereIn(
                "category_id",
                allCategoryIds
            )
            .sort("last_modification_date", Sort.DESCENDING)
            .limit(
                fetchMode.limit
            )
            .findAll()
            .map {
                EntityMapper.toSeries(
                    it,
                    null,
                    null
                )
            }
    }

    /**
     * The date sort and limit only choose which favorites are used. The series query itself has no
     * sort. Each series gets its own user data row, looked up by id.
     */
    override suspend fun findFavorites(request: FetchRequest): List<Series> =
        withContext(realmDispatcher) {
            // Most recent favorites first, keyed by series id
            val favs = realm.mainDatabase.where(RealmSeriesUserData::class.java)
                .isNotNull("favorite")
                .equalTo("favorite.isFavorite", true)
                .sort("favorite.date", Sort.DESCENDING)
                .limit(request.limit)
                .findAll()
                .associateBy { it.seriesId }

            realm.mainDatabase.where(RealmSeries::class.java)
                .`in`("id", favs.keys.toTypedArray())
                .findAll()
                .map { it.toSeries(null, favs[it.id]) }
        }

    /**
     * Shared by saveTmdbPage, saveVodList and saveVodListAlt. It runs FindFromTmdbInternal on
     * realmDispatcher with the given results.
     */
    suspend fun convertVodDetails(vodDetails: List<GetVodDetailsResult>): List<SeriesItem> =
        withContext(realmDispatcher, FindFromTmdbInternal(this, vodDetails))

    /**
     * Builds the details row and the episode rows outside the dispatcher, then hands them to
     * SaveEpisodesCoroutine on realmDispatcher. It then reads the series back through findById.
     * Timestamps and durations are stored as epoch or whole milliseconds, and tmdbId is stored as
     * a string.
     */
    override suspend fun save(series: Series): Series? {
        val details = RealmSeriesDetails().apply {
            id = series.id
            name = series.name
            lastUpdate = Clock.System.now().toEpochMilliseconds()
            cover = series.visual?.cover
            backdrop = series.visual?.backdrop
            logo = series.visual?.logo
            plot = series.description.plot
            genre = series.genres
            releaseDate = series.releaseDate?.toEpochMilliseconds()
            rating = series.rating
            episodeRunTime = series.episodeRunTime?.inWholeMilliseconds
            cast = series.cast
            director = series.director
            trailer = series.trailer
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
                cover = episode.image
                // The episode image fills both cover and thumbnail.
                thumbnail = episode.image
                duration = episode.duration?.inWholeMilliseconds
                rating = episode.rating
                width = videoData?.width
                height = videoData?.height
                frameRate = videoData?.frameRate
                videoCodec = videoData?.videoCodec
            }
        }

        withContext(realmDispatcher, SaveEpisodesCoroutine(this, details, episodes))

        return findById(series.id)
    }

    /**
     * Writes a user data row keyed by the series id and then reads the series back. The favorite
     * row is built only when favData is present; otherwise favoriteData is null.
     */
    override suspend fun update(series: Series): Series {
        val userData = RealmSeriesUserData().apply {
            seriesId = series.id
            favoriteData = series.favData?.let { fd ->
                RealmFavorite().also { rf ->
                    rf.date = fd.date.toEpochMilliseconds()
                    rf.isFavorite = fd.isFavorite
                }
            }
            isWatched = series.isHidden
        }

        realm.mainDatabase.write(WriteSeriesDetailsAction(series, userData))

        return findById(series.id)
    }

    override suspend fun saveTmdbPage(result: TmdbPagedResult<GetVodDetailsResult>): List<SeriesItem> =
        convertVodDetails(result.results)

    override suspend fun findById(id: Long): Series
            = withContext(realmDispatcher, FindSeriesByIdCoroutine(this, id))

    override suspend fun saveVodList(details: List<GetVodDetailsResult>): List<SeriesItem>
            = convertVodDetails(details)

    override suspend fun saveVodListAlt(details: List<GetVodDetailsResult>): List<SeriesItem>
            = convertVodDetails(details)

    /**
     * Each lookup runs in its own withContext call. Candidates come from the TMDB id and from the
     * cleaned title, and only candidates in non-hidden known categories are kept.
     */
    override suspend fun findSameInOtherCategories(id: Long): List<SeriesInCategory> {
        val categories = withContext(realmDispatcher, AllCategoriesQuery(this))
        val hiddenCategories = withContext(realmDispatcher, HiddenCategoryIdsQuery(this))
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
        val sameTitle = if (title.isBlank()) {
            emptyList<Series>()
        } else {
            withContext(realmDispatcher, SeriesSearchInOtherCategories(this, series, title))
        }

        // The delegate resolves ProfilesRepository from the injection container on first access.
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

    /**
     * Runs ClearPlaybackAction in a write on the main database; clearPending delegates here.
     */
    override suspend fun clear() {
        realm.mainDatabase.write(ClearPlaybackAction)
    }

    override suspend fun saveAll(profile: Profile, series: List<Series>) {
        error("")
    }

    /**
     * Looks up a single episode by id on realmDispatcher.
     */
    override suspend fun findEpisodeById(id: Long): Episode? =
        withContext(realmDispatcher, FindEpisodeByIdCoroutine(this, id))

    /**
     * The Gson instance is lenient and reads XtreamCodesApiVod values with
     * XtreamCodesApiSeriesDeserializer, alongside readers for backdrop paths and episode info.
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
            // Deleting first makes the import replace this profile's series instead of adding to
            // them.
            realm.mainDatabase.write(DeleteSeriesByIds(idRange))
        }

        // Parsed series are streamed as a flow and collected by SeriesListEmitter for this
        // profile.
        GsonFileParser(XtreamCodesApiSeries::class, gson)
            .parseAsync(file)
            .collect(SeriesListEmitter(profile, this))

        // Returns the same count query that count() uses.
        return withContext(realmDispatcher, CountSeriesSuspend(this))
    }

    /**
     * Runs FindLatestContent with the request on realmDispatcher.
     */
    override suspend fun findLatest(request: FetchRequest): List<Series> =
        withContext(realmDispatcher, FindLatestContent(this, request))

    /**
     * Runs the category query with the request's paging on realmDispatcher.
     */
    override suspend fun findSeriesByCategory(
        categoryId: Long,
        request: FetchRequest,
    ): List<Series> =
        withContext(realmDispatcher, SeriesByCategoryIdQuery(this, categoryId, request))

    /**
     * Runs SimpleSeriesQuery with the raw query string and the request on realmDispatcher.
     */
    override suspend fun search(
        query: String,
        request: FetchRequest,
    ): List<Series> =
        withContext(realmDispatcher, SimpleSeriesQuery(this, query, request))

    /** How many series are stored (every playlist's). */
    override suspend fun count(): Any? = withContext(realmDispatcher, CountSeriesSuspend(this))

    override suspend fun clearPending() = clear()
}
