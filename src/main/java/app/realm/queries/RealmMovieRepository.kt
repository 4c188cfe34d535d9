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

class RealmMovieRepository(private val realm: RealmDatabase) {
    class CountMoviesCoroutine(
        private val repository: RealmMovieRepository
    ) : suspend (CoroutineScope) -> Long {
        override suspend fun invoke(scope: CoroutineScope): Long {
            return repository.realm.mainDatabase.where(RealmMovie::class.java).count()
        }
    }

    class UpdateMovieUserDataWriteBlock(
        private val movie: Movie,
        private val data: RealmMovieUserData
    ) :
        Function1<Realm, Unit> {
        override operator fun invoke(realm: Realm) {
            val details = realm.where(RealmMovieDetails::class.java).apply {
                equalToLong(RealmMovieDetails::movie_id, movie.id)
                limit(1)
            }.findFirst()
            if (details != null) {
                // Only metadata not already marked adult is wiped, so a second bad-metadata update
                // leaves previously kept fields as they are.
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
                // Runtime and trailer are cleared and adult set on every bad-metadata update, even
                // when the descriptive fields were skipped above.
                if (movie.badMetaData) {
                    details.runtime = null
                    details.adult = true
                    details.trailer = null
                    realm.x(details)
                }
            }
            // User data is written even when no details row exists for this movie.
            realm.x(data)
        }
    }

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
            // Keyed by parentId so membership can be checked against category ids; a duplicate
            // parentId keeps the last row.
            val hiddenMap = hidden.associateBy { r: RealmCategoryUserData -> r.parentId }
            val allCat =
                repository.realm.mainDatabase.where(RealmCategory::class.java).apply {
                    equalToNullableInt(RealmCategory::type, Category.CategoryType.Movies.ordinal)
                }.findAll()
            val allCatMap = allCat.associateBy { it.categoryId }
            // Only movie categories with no hidden user-data entry are queried; if every category
            // is hidden, the list is empty.
            val remaining = allCatMap.keys.toMutableList().filter { c: Long -> !hiddenMap.containsKey(c) }
            val query =
                repository.realm.mainDatabase.where(RealmMovie::class.java).apply {
                    whereIn("category_id", remaining.toTypedArray())
                    a.b()
                    b(search, Case.INSENSITIVE)
                    limit(fetchMode.limit)
                }
            // Rows are mapped eagerly, so the returned list does not depend on the Realm instance
            // staying open.
            return query.findAll().map { EntityMapper.toMovie(it, null, null) }
        }
    }

    class MovieFlowCollector(
        private val profile: Profile,
        private val acc: XtreamAccount,
        private val repository: RealmMovieRepository
    ) : FlowCollector<MutableList<XtreamCodesApiVod>> {
        override suspend fun emit(value: MutableList<XtreamCodesApiVod>) {
            val mapped = value.map { it: XtreamCodesApiVod ->
                val idMovie = it.stream_id?.let { it1 -> idFor(it1, profile) }
                val idCategory = it.category_id?.let { it1 -> idFor(it1, profile) }
                // Entries with no stream id or category id are logged and dropped rather than
                // stored with a made-up id.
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
                // A five-based rating is doubled onto the ten-point scale and preferred; values of
                // 0.1 or below count as missing, e.g. "4.5" gives 9.0, while "0" falls through to
                // the plain rating.
                val rating = listOfNotNull(
                    it.rating_5based?.toDoubleOrNull()?.takeIf { a -> a > 0.1 }?.times(2),
                    it.rating?.toDoubleOrNull()?.takeIf { a -> a > 0.1 }
                ).firstOrNull()
                // A tmdb id that does not parse as a number becomes null instead of failing the
                // batch.
                val tmdbId = it.tmdb_id?.toLongOrNull()
                val extension = it.container_extension
                RealmMovie().also {
                    it.id = idMovie
                    it.category_id = idCategory
                    it.added = added
                    it.name = streamName
                    it.icon = icon
                    it.rating = rating
                    it.tmdbId = tmdbId
                    // The container extension is stored in the poster field, matching how
                    // UpdateMovieDetailsCoroutine writes movie.format there.
                    it.poster = extension
                }
            }.filterNotNull()

            val startTime = System.currentTimeMillis()
            // The write runs on realmHandler, the dispatcher this class uses for writes to
            // mainDatabase.
            withContext(realmHandler) {
                repository.realm.mainDatabase.write {
                    A(mapped)
                }
            }

            Logger2.log("performance", "Saving " + value.size + " movie took " + (System.currentTimeMillis() - startTime) + " ms")
            // The batch list is emptied after saving so the caller's buffer does not keep every
            // parsed entry alive.
            value.clear()
            System.gc()
            System.runFinalization()
        }
    }

    class UpdateMovieDetailsCoroutine(
        private val repository: RealmMovieRepository,
        private val movie: Movie,
        private val details: RealmMovieDetails
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // The movie row and its details are written in one transaction, so both change
            // together or neither does.
            repository.realm.mainDatabase.write {
                val m =
                    where(RealmMovie::class.java).apply {
                        equalToLong(RealmMovie::id, movie.id)
                    }.findFirst()
                // If no movie row matches, only the details are written.
                m?.poster = movie.format
                m?.let { x(it) }
                x(details)
            }
        }
    }
}
