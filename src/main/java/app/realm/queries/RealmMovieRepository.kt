/*
 * Stores and reads movies in a Realm database using three kinds of row: RealmMovie for the
 * catalogue, RealmMovieDetails for fetched metadata, and RealmMovieUserData for favorites and
 * playback. An import parses a JSON file with Gson into batches of XtreamCodesApiVod.
 * MovieFlowCollector turns each batch into RealmMovie rows with profile-specific ids from idFor
 * and writes them. Reads run on writeDispatcher, either in small coroutine classes or in inline
 * blocks over realm.mainDatabase, and turn Realm rows into Movie through EntityMapper.toMovie.
 * After writing, save and update read the movie back through getMovie, and many interface
 * overrides at the end only forward to these methods.
 */
package app.realm.queries

import app.core.Logger2
import app.mapping.EntityMapper
import app.media.model.Category
import app.media.model.Profile
import app.media.model.XtreamAccount
import app.navigation.support.whereIn
import fr.selleren.domain.resolvers.FetchMode
import app.realm.RealmDatabase
import app.realm.equalToBoolean
import app.realm.equalToLong
import app.realm.equalToNullableInt
import app.realm.realmHandler
import app.realm.write
import app.realm.x
import app.realm.A
import fr.selleren.data.realm.entities.RealmCategory
import fr.selleren.data.realm.entities.RealmCategoryUserData
import fr.selleren.data.realm.entities.RealmMovie
import fr.selleren.data.realm.entities.RealmMovieDetails
import fr.selleren.data.realm.entities.RealmMovieUserData
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.utils.idFor
import fr.selleren.domain.xtream.models.XtreamCodesApiVod
import io.realm.Case
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import di.inject
import app.media.model.SeriesItem
import app.media.model.XtreamCodesAccount
import app.parsing.BackdropPathReader
import app.parsing.GsonFileParser
import app.parsing.XtreamCodesApiVodDeserializer
import app.parsing.XtreamEpisodeInfoDeserializer
import app.realm.executeWrite
import app.realm.writeDispatcher
import app.remote.repositories.RemoteRepository
import app.repositories.CategorizedContent
import app.resolver.ContentMapper
import app.tmdb.TmdbTitleCleaner
import com.google.gson.GsonBuilder
import fr.selleren.data.realm.entities.RealmFavorite
import fr.selleren.data.realm.entities.RealmPlayback
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import fr.selleren.domain.tmdb.models.TmdbPagedResult
import fr.selleren.domain.utils.findProfile
import fr.selleren.domain.utils.idRange
import fr.selleren.domain.xtream.models.BackdropPath
import fr.selleren.domain.xtream.models.XtreamCodesApiEpisodeInfo
import io.realm.Sort
import kotlinx.datetime.Clock
import java.io.File

class RealmMovieRepository(realmDatabase: RealmDatabase) : ContentMapper, EntityMapper {
    /**
     * Every query and write in this class goes through this holder's mainDatabase.
     */
    val realm: RealmDatabase = realmDatabase

    /**
     * Counts every RealmMovie row in mainDatabase, with no profile filter. It is the return value
     * of the file import and of count().
     */
    class CountMoviesCoroutine(
        private val repository: RealmMovieRepository
    ) : suspend (CoroutineScope) -> Long {
        override suspend fun invoke(scope: CoroutineScope): Long {
            return repository.realm.mainDatabase.where(RealmMovie::class.java).count()
        }
    }

    /**
     * Write block used by update(). It strips the movie's stored details when the movie is flagged
     * badMetaData, then passes the new user-data row to realm.x.
     */
    class UpdateMovieUserDataWriteBlock(
        private val movie: Movie,
        private val data: RealmMovieUserData
    ) :
        Function1<Realm, Unit> {
        override operator fun invoke(realm: Realm) {
            // At most one details row is read for movie.id. When there is none, only the user-data
            // row is handled.
            val details = realm.where(RealmMovieDetails::class.java).apply {
                equalToLong(RealmMovieDetails::movie_id, movie.id)
                limit(1)
            }.findFirst()
            if (details != null) {
                // The descriptive fields are wiped only while adult is not already true. Example:
                // the first badMetaData call sees adult null, clears the fields and sets adult to
                // true below. A later call sees adult true and skips this block.
                if (movie.badMetaData && details.adult != true) {
                    details.release = null
                    details.title = null
                    details.originalTitle = null
                    details.writers = null
                    details.rating = null
                    details.votes = null
                    details.budget = null
                    details.director = null
                    details.tagline = null
                    details.cast = null
                    details.genres = null
                    details.studio = null
                    details.country = null
                }
                // Every badMetaData movie has runtime and trailer cleared and adult forced to
                // true. Only in this case is the details row passed to realm.x.
                if (movie.badMetaData) {
                    details.runtime = null
                    details.adult = true
                    details.trailer = null
                    realm.x(details)
                }
            }
            // The user-data row is passed on whether or not a details row exists.
            realm.x(data)
        }
    }

    /**
     * Searches movie names within the movie categories that the user has not hidden.
     */
    class SimpleQueryCoroutine(
        private val repository: RealmMovieRepository,
        private val search: String?,
        private val fetchMode: FetchMode
    ) : suspend (CoroutineScope) -> List<Movie> {
        override suspend fun invoke(scope: CoroutineScope): List<Movie> {
            val hidden =
                repository.realm.mainDatabase.where(RealmCategoryUserData::class.java).apply {
                    equalToBoolean(RealmCategoryUserData::is_hidden, true)
                }.findAll()
            // Hidden rows are keyed by parentId, which is compared with RealmCategory.categoryId
            // below. If two rows share a parentId, the last one wins.
            val hiddenMap = hidden.associateBy { r: RealmCategoryUserData -> r.parentId }
            val allCat =
                repository.realm.mainDatabase.where(RealmCategory::class.java).apply {
                    // Only categories whose type equals the Movies ordinal are kept.
                    equalToNullableInt(RealmCategory::type, Category.CategoryType.Movies.ordinal)
                }.findAll()
            val allCatMap = allCat.associateBy { it.categoryId }
            // Example: movie categories 10, 20 and 30 with a hidden parentId of 20 leave [10, 30].
            val remaining = allCatMap.keys.toMutableList().filter { c: Long -> !hiddenMap.containsKey(c) }
            val query =
                repository.realm.mainDatabase.where(RealmMovie::class.java).apply {
                    whereIn("category_id", remaining.toTypedArray())
                    isNotNull("name")
                    // The name match ignores case, and fetchMode.limit caps the number of rows.
                    contains("name", search ?: "", Case.INSENSITIVE)
                    limit(fetchMode.limit)
                }
            // No user data or details are joined here, so toMovie gets null for both.
            return query.findAll().map { EntityMapper.toMovie(it, null, null) }
        }
    }

    /**
     * Receives each parsed batch from GsonFileParser, maps it to RealmMovie rows, writes them and
     * empties the batch.
     */
    class MovieFlowCollector(
        private val profile: Profile,
        private val acc: XtreamAccount,
        private val repository: RealmMovieRepository
    ) : FlowCollector<MutableList<XtreamCodesApiVod>> {
        override suspend fun emit(value: MutableList<XtreamCodesApiVod>) {
            val mapped = value.map { it: XtreamCodesApiVod ->
                val idMovie = it.stream_id?.let { it1 -> idFor(it1, profile) }
                val idCategory = it.category_id?.let { it1 -> idFor(it1, profile) }
                // An entry without stream_id or category_id is logged and dropped by filterNotNull
                // below; the rest of the batch is still written.
                if (idMovie == null || idCategory == null) {
                    Logger2.log("MOVIE MAPPING", "Mapping movie " + it.name + " failed")
                    return@map null
                }
                val streamName = it.name ?: ""
                // "added" is given in epoch seconds, stored in milliseconds
                val added = it.added?.let { seconds ->
                    Instant.fromEpochMilliseconds(seconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
                        .toEpochMilliseconds()
                } ?: 0L
                val icon = it.stream_icon
                // Prefers rating_5based doubled onto a 10-point scale and falls back to rating.
                // Unparsable values, and values of 0.1 or less, count as missing. Examples:
                // rating_5based "4.2" gives 8.4; rating_5based "0" with rating "7.1" gives 7.1; if
                // neither is usable, the rating is null.
                val rating = listOfNotNull(
                    it.rating_5based?.toDoubleOrNull()?.takeIf { a -> a > 0.1 }?.times(2),
                    it.rating?.toDoubleOrNull()?.takeIf { a -> a > 0.1 }
                ).firstOrNull()
                // A tmdb_id that is not numeric is stored as null.
                val tmdbId = it.tmdb_id?.toLongOrNull()
                val extension = it.container_extension
                RealmMovie().also {
                    it.id = idMovie
                    it.category_id = idCategory
                    it.added = added
                    it.name = streamName
                    // The TMDB matching (FindFromTmdbCoroutine) reads the film's name as its title.
                    it.title = streamName
                    it.icon = icon
                    it.rating = rating
                    it.tmdbId = tmdbId
                    // poster receives container_extension here, and UpdateMovieDetailsCoroutine
                    // later sets poster to movie.format.
                    it.poster = extension
                }
            }.filterNotNull()

            val startTime = System.currentTimeMillis()
            // The write is moved onto realmHandler. The time logged below covers only this write,
            // not the mapping above it.
            withContext(realmHandler) {
                write(repository.realm.mainDatabase) {
                    A(mapped)
                }
            }

            Logger2.log("performance", "Saving " + value.size + " movie took " + (System.currentTimeMillis() - startTime) + " ms")
            // The caller's batch list is emptied only after its entries have been mapped and
            // written.
            value.clear()
            System.gc()
            System.runFinalization()
        }
    }

    /**
     * In one write on mainDatabase, it copies movie.format into the stored RealmMovie's poster and
     * passes that row and the new details to x. If the movie row is missing, the details are still
     * passed.
     */
    class UpdateMovieDetailsCoroutine(
        private val repository: RealmMovieRepository,
        private val movie: Movie,
        private val details: RealmMovieDetails
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            write(repository.realm.mainDatabase) {
                val m =
                    where(RealmMovie::class.java).apply {
                        equalToLong(RealmMovie::id, movie.id)
                    }.findFirst()
                m?.poster = movie.format
                m?.let { x(it) }
                x(details)
            }
        }
    }


    /**
     * Picks favorites newest first by favoriteData.date, capped at captions.limit, then loads
     * those movies. The sort only decides which favorites fit under the limit, because the movie
     * query that builds the result has no sort of its own.
     */
    override suspend fun findFavorites(captions: FetchMode): List<Movie> = withContext(writeDispatcher) {
        val favorites = realm.mainDatabase.where(RealmMovieUserData::class.java).apply {
            isNotNull("favoriteData")
            equalTo("favoriteData.isFavorite", true)
            sort("favoriteData.date", Sort.DESCENDING)
            limit(captions.limit)
        }.findAll().associateBy { it.movieId }

        val movies = realm.mainDatabase.where(RealmMovie::class.java).apply {
            whereIn(this, "id", favorites.keys.toTypedArray())
        }.findAll().map { movie ->
            EntityMapper.toMovie(movie, favorites[movie.id], null)
        }
        movies
    }

    /**
     * Runs FindByIdCoroutine on writeDispatcher. save and update read the stored movie back
     * through this method.
     */
    override suspend fun getMovie(id: Long): Movie =
        withContext(writeDispatcher, FindByIdCoroutine(this, id))

    /**
     * Builds a whole new details row from the movie, writes it with UpdateMovieDetailsCoroutine,
     * and returns the movie as read back from the database.
     */
    override suspend fun save(movie: Movie): Movie? {

        val data = RealmMovieDetails().apply {
            this.movieId = movie.id
            // Every save stamps the current time, in epoch milliseconds, as the modification date.
            this.lastModificationDate = Clock.System.now().toEpochMilliseconds()
            this.backdrop = movie.visual?.backdrop
            this.cover = movie.visual?.cover
            this.logo = movie.visual?.logo
            this.rating = movie.rating
            releaseDate = movie.releaseDate?.toEpochMilliseconds()
            // Dates are stored as epoch milliseconds, and the runtime as a length in milliseconds.
            runtime = movie.duration?.inWholeMilliseconds
            synopsis = movie.synopsis.text
            synopsisLanguage = movie.synopsis.language
            genres = movie.genres
            this.directors = movie.directors
            casting = movie.casting
            trailer = movie.trailer
            badMetaData = movie.badMetaData
            addedDate = movie.addedDate?.toEpochMilliseconds()
            // The numeric TMDB id is stored as a string.
            tmdbId = movie.tmdbId?.toString()
            name = movie.name
            budget = movie.tmdbInfo?.budget
            revenue = movie.tmdbInfo?.revenue
            voteAverage = movie.tmdbInfo?.voteAverage
            originalLanguage = movie.tmdbInfo?.originalLanguage
            status = movie.tmdbInfo?.status
        }

        withContext(writeDispatcher, UpdateMovieDetailsCoroutine(this, movie, data))

        return getMovie(movie.id)
    }

    /**
     * Builds user data from the movie's favorite and playback state and writes it with
     * UpdateMovieUserDataWriteBlock, which also strips details for badMetaData movies. It then
     * returns the movie read back from the database.
     */
    override suspend fun update(movie: Movie): Movie {

        val data = RealmMovieUserData().apply {
            this.movieId = movie.id
            this.isFavorite = movie.isFavorite
            // Without favData, favoriteData is null, so the isNotNull filter in findFavorites
            // leaves this movie out.
            this.favoriteData = movie.favData?.let { favData ->
                RealmFavorite().apply {
                    date = favData.date.toEpochMilliseconds()
                    isFavorite = favData.favorite
                }

            }
            // Only the listed playback fields are set. contentId and completed, which
            // findPendingContent sorts and filters on, are not assigned here.
            this.playback = movie.playback?.let { playback ->
                RealmPlayback().apply {
                    date = playback.date.toEpochMilliseconds()
                    percent = playback.percent.toFloat()
                    position = playback.position.inWholeMilliseconds
                    isDeleted = false
                    audioLanguage = playback.audio?.language
                    textLanguage = playback.text?.language

                }
            }
        }

        executeWrite(realm.mainDatabase, UpdateMovieUserDataWriteBlock(movie, data))

        return getMovie(movie.id)

    }

    /**
     * Replaces one profile's movies from a JSON file. It deletes the ids in idRange(profile),
     * streams the parsed batches into MovieFlowCollector, and returns the movie count.
     */
    override suspend fun save(file: File, profile: Profile): Long {

        val range = idRange(profile)

        // The three registered adapters control how backdrop paths, VOD entries and episode info
        // are read from the file.
        val gson = GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(BackdropPath::class.java, BackdropPathReader())
            .registerTypeAdapter(XtreamCodesApiVod::class.java, XtreamCodesApiVodDeserializer())
            .registerTypeAdapter(XtreamCodesApiEpisodeInfo::class.java, XtreamEpisodeInfoDeserializer())
            .create()

        // Drop the movies previously imported for this profile before parsing the new file
        withContext(writeDispatcher) {
            // The deletion must finish before parsing starts; otherwise newly written rows in the
            // range could be removed.
            executeWrite(realm.mainDatabase, DeleteMoviesWriteBlock(range))
        }

        val parser = GsonFileParser(XtreamCodesApiVod::class, gson)
        // An account that is not an XtreamCodesAccount throws ClassCastException before any
        // parsing starts.
        val account = profile.account as XtreamCodesAccount
        // collect returns only after the whole file has been parsed and every batch written.
        parser.parse(file).collect(MovieFlowCollector(profile, account, this))

        // The count covers movies of all profiles, not just this import.
        return withContext(writeDispatcher, CountMoviesCoroutine(this))
    }


    /**
     * All three map overrides below end up here, running FindFromTmdbCoroutine on writeDispatcher.
     */
    suspend fun mapVodDetails(list: List<GetVodDetailsResult>): List<SeriesItem> =
        withContext(writeDispatcher, FindFromTmdbCoroutine(this, list))

    override suspend fun mapDetails(result: List<GetVodDetailsResult>): List<SeriesItem> =
        mapVodDetails(result)

    override suspend fun mapList(result: List<GetVodDetailsResult>): List<SeriesItem> =
        mapVodDetails(result)

    /**
     * Only the results of the given page are mapped, and the paging information is dropped.
     */
    override suspend fun mapPaged(result: TmdbPagedResult<GetVodDetailsResult>): List<SeriesItem> =
        mapVodDetails(result.results)


    /**
     * Finds movies that match this one by cleaned title or by TMDB id and pairs each with its
     * category and owning profile.
     */
    override suspend fun findSameInOtherCategories(id: Long): List<CategorizedContent<Movie>> {

        val categoryList = withContext(writeDispatcher, CategoryListCoroutine(this))
        val categoryMap = withContext(writeDispatcher, CategoryMapCoroutine(this))
        // categories is keyed by category id, and only movies whose categoryId is a key survive
        // the final filter.
        val categories = withContext(writeDispatcher, FilterCategoriesCoroutine(categoryMap, categoryList))

        // An unknown id returns an empty list.
        val movie = withContext(writeDispatcher, FindMovieCoroutine(this, id)) ?: return emptyList()

        val titleName = TmdbTitleCleaner.cleanTitle(movie.name, false)

        // Movies sharing the same TMDB id, preferring the id already known on the movie
        val tmdbId = withContext(writeDispatcher, FindTmdbIdCoroutine(this, id))
        // movie.tmdbId wins when present, and the looked-up tmdbId is the fallback. Example:
        // movie.tmdbId 603 with a looked-up 604 searches 603. If both are null, no TMDB matches
        // are searched.
        val sameTmdbId = listOfNotNull(movie.tmdbId, tmdbId).firstOrNull()?.let { value ->
            withContext(writeDispatcher, FindByTmdbIdCoroutine(this, value))
        } ?: emptyList<Movie>()

        // A title that cleans to blank skips the title search.
        val sameTitle = if (titleName.isBlank()) {
            emptyList<Movie>()
        } else {
            withContext(writeDispatcher, FindByTitleCoroutine(titleName, this, movie))
        }

        // Profiles are fetched from the injected RemoteRepository on every call.
        val profilesRepo: RemoteRepository by inject()
        val profiles = profilesRepo.getProfiles()

        // Title matches come before TMDB matches, so distinctBy keeps the title match for a shared
        // id. Items whose category was filtered out or whose profile cannot be found are dropped.
        return (sameTitle + sameTmdbId)
            .distinctBy { it.id }
            .filter { categories.keys.contains(it.categoryId) }
            .mapNotNull { item ->
                findProfile(item.id, profiles)?.let { profile ->
                    categories[item.categoryId]?.let { category ->
                        CategorizedContent(category, profile, item)
                    }
                }
            }

    }


    /**
     * Always throws IllegalStateException.
     */
    override suspend fun saveAll(profile: Profile, items: List<Movie>) = error("")

    override suspend fun clearAll() {
        // Runs DeleteAllWriteBlock on mainDatabase, not on writeDispatcher.
        executeWrite(realm.mainDatabase, DeleteAllWriteBlock)
    }

    /**
     * Reads one category's movies through FindByCategoryCoroutine, limited by captions.
     */
    override suspend fun getMovies(
        categoryId: Long,
        captions: FetchMode
    ) = withContext(writeDispatcher, FindByCategoryCoroutine(this, categoryId, captions))

    /**
     * Runs SimpleQueryCoroutine; the query here is never null.
     */
    override suspend fun search(
        query: String,
        captions: FetchMode
    ): List<Movie> = withContext(writeDispatcher, SimpleQueryCoroutine(this, query, captions))

    /**
     * Returns movies whose playback is not completed, newest contentId first, capped at
     * captions.limit. Unlike findFavorites, it joins both user data and details.
     */
    override suspend fun findPendingContent(captions: FetchMode): List<Movie> = withContext(writeDispatcher) {

        val userData = realm.mainDatabase.where(RealmMovieUserData::class.java).apply {
            isNotNull("playback")
            equalTo("playback.completed", false)
            // ClearPlaybacksWriteBlock sets completed to true, which removes rows from this query.
            sort("playback.contentId", Sort.DESCENDING)
            limit(captions.limit)
        }.findAll().associateBy { it.movieId }

        val details =
            realm.mainDatabase.where(RealmMovieDetails::class.java)
                .apply {
                    whereIn(this, "movie_id", userData.keys.toTypedArray())
                }.findAll().associateBy { it.movieId }

        // The result order follows this unsorted movie query, not the contentId sort above.
        realm.mainDatabase.where(RealmMovie::class.java).apply {
            whereIn(this, "id", userData.keys.toTypedArray())
        }.findAll().map { movie ->
            EntityMapper.toMovie(movie, userData[movie.id], details[movie.id])
        }
    }

    /**
     * Runs FindLatestContentCoroutine on writeDispatcher.
     */
    override suspend fun getLastMovies(captions: FetchMode): List<Movie> =
        withContext(writeDispatcher, FindLatestContentCoroutine(this, captions))

    // The resolvers' names for the reads and writes above.
    override suspend fun findByCategoryId(categoryId: Long, fetchMode: FetchMode): List<Movie> = getMovies(categoryId, fetchMode)

    /** A movie fetched from the panel: its details are written. */
    override suspend fun store(data: Any) {
        // Data that is not a Movie throws ClassCastException, and the movie returned by save is
        // discarded.
        save(data as Movie)
    }

    override suspend fun findById(id: Long): Movie = getMovie(id)

    /**
     * loadAll returns the latest movies.
     */
    override suspend fun loadAll(fetchMode: FetchMode): List<Movie> = getLastMovies(fetchMode)

    /**
     * fetch returns the favorites.
     */
    override suspend fun fetch(fetchMode: FetchMode): List<Movie> = findFavorites(fetchMode)

    /**
     * find returns movies with unfinished playback.
     */
    override suspend fun find(fetchMode: FetchMode): List<Movie> = findPendingContent(fetchMode)

    /**
     * The movie count across all profiles, returned as a Long typed Any?.
     */
    override suspend fun count(): Any? = withContext(writeDispatcher, CountMoviesCoroutine(this))

    /**
     * Marks every stored playback completed, so findPendingContent then returns nothing until
     * update() writes new playback data.
     */
    override suspend fun clearPending() = withContext(writeDispatcher) { executeWrite(realm.mainDatabase, ClearPlaybacksWriteBlock) }

    /**
     * The matches are copied into an ArrayList, which is Serializable.
     */
    override suspend fun mapById(id: Long): java.io.Serializable = ArrayList(findSameInOtherCategories(id))

    companion object
}
