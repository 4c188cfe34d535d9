package app.realm.queries

import app.mapping.EntityMapper
import app.media.model.Description
import app.navigation.support.AppUtils
import app.realm.equalToLong
import app.remote.repositories.RemoteRepository
import fr.selleren.data.realm.entities.RealmCategory
import fr.selleren.data.realm.entities.RealmFavorite
import fr.selleren.data.realm.entities.RealmMovie
import fr.selleren.data.realm.entities.RealmMovieDetails
import fr.selleren.data.realm.entities.RealmMovieUserData
import fr.selleren.data.realm.entities.RealmPlayback
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.resolvers.FetchMode
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope

// The names RealmMovieRepository and its query helpers reach the entities and helpers by.

/** A category's id, as the hidden-category queries list them. */
typealias CategoryId = Long

var RealmMovieDetails.movieId: Long
    get() = movie_id
    set(value) { movie_id = value }

var RealmMovieUserData.movieId: Long
    get() = movie_id
    set(value) { movie_id = value }

/** The favourite flag is kept in [RealmMovieUserData.favoriteData], where the mapper reads it. */
var RealmMovieUserData.isFavorite: Boolean
    get() = favoriteData?.isFavorite == true
    set(value) { favoriteData?.isFavorite = value }

/** Lowercases, turns runs of non-letter, non-digit characters into one space and trims. */
object TitleNormalizer {
    fun normalize(title: String): String = title
        .lowercase()
        .replace(Regex("[^\\p{L}\\p{Nd}]+"), " ")
        .trim()
        .replace(Regex("\\s+"), " ")

    fun normalizeTitle(title: String): String = normalize(title)
}

/** The TMDB image of [path] at [size]. */
fun AppUtils.Companion.buildImageUrl(path: String, size: TmdbImageSize): String =
    "https://image.tmdb.org/t/p/${size.asString()}$path"

// RealmPlaybackRepository stores the save time in contentId, the audio language in title and the
// text language in streamUrl; a cleared playback is marked completed (ClearPlaybacksWriteBlock).
var RealmPlayback.date: Long
    get() = contentId
    set(value) { contentId = value }
var RealmPlayback.percent: Float
    get() = progress
    set(value) { progress = value }
var RealmPlayback.isDeleted: Boolean
    get() = completed
    set(value) { completed = value }
var RealmPlayback.audioLanguage: String?
    get() = title
    set(value) { title = value }
var RealmPlayback.textLanguage: String?
    get() = streamUrl
    set(value) { streamUrl = value }

// The mapper reads the synopsis back as the description's short (text) and long (language) parts.
val Movie.synopsis: Description get() = description
val Description.text: String? get() = short
val Description.language: String? get() = long
val Movie.isFavorite: Boolean get() = favData?.favorite == true
val Movie.addedDate get() = lastModificationDate

suspend fun RemoteRepository.getProfiles() = findAll()

/** Every row of the movie tables is deleted: films, their details and their user data. */
object DeleteAllWriteBlock : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.where(RealmMovie::class.java).findAll().deleteAllFromRealm()
        realm.where(RealmMovieDetails::class.java).findAll().deleteAllFromRealm()
        realm.where(RealmMovieUserData::class.java).findAll().deleteAllFromRealm()
    }
}

/** The ids of the hidden categories. */
fun CategoryListCoroutine(repository: RealmMovieRepository): suspend CoroutineScope.() -> List<Long> =
    { HiddenCategoryIdsCoroutine(repository)() }

/** The movie categories, keyed by id. */
fun CategoryMapCoroutine(repository: RealmMovieRepository) = loadMovieCategoriesMap(repository)

/** The categories of [categoryMap] that are not in [excluded], mapped. */
fun FilterCategoriesCoroutine(categoryMap: Map<Long, RealmCategory>, excluded: List<Long>) =
    filterCategoriesById(categoryMap, excluded)

/** The movie with this id, or null when there is none. */
fun FindMovieCoroutine(repository: RealmMovieRepository, id: Long): suspend CoroutineScope.() -> Movie? = {
    val exists = repository.realm.mainDatabase.where(RealmMovie::class.java)
        .equalToLong(RealmMovie::id, id).count() > 0
    if (exists) FindByIdCoroutine(repository, id).invoke(this) else null
}

/** The TMDB id stored in the details of the movie with this id. */
fun FindTmdbIdCoroutine(repository: RealmMovieRepository, id: Long): suspend CoroutineScope.() -> Long? =
    { MovieDetailsTmdbIdQuery(repository, id)() }

/** The movies that carry this TMDB id. */
fun FindByTmdbIdCoroutine(repository: RealmMovieRepository, tmdbId: Long): suspend CoroutineScope.() -> List<Movie> = {
    repository.realm.mainDatabase.where(RealmMovie::class.java)
        .equalTo("tmdbId", tmdbId)
        .findAll()
        .map { EntityMapper.toMovie(it, null, null) }
}

/** The movies whose cleaned title is [title]. */
fun FindByTitleCoroutine(title: String, repository: RealmMovieRepository, movie: Movie): suspend CoroutineScope.() -> List<Movie> =
    { FtsMovieSearchCoroutine(title, repository, movie)() }

/** The movies of one category, up to the fetch mode's limit. */
fun FindByCategoryCoroutine(repository: RealmMovieRepository, categoryId: Long, fetchMode: FetchMode): suspend CoroutineScope.() -> List<Movie> = {
    repository.realm.mainDatabase.where(RealmMovie::class.java)
        .equalToLong(RealmMovie::category_id, categoryId)
        .limit(fetchMode.limit)
        .findAll()
        .map { EntityMapper.toMovie(it, null, null) }
}

/** The TMDB id under the panel's column name. */
val RealmMovie.tmdb_id: Long? get() = tmdbId

/** A hidden category's user data names the category by its id. */
val fr.selleren.data.realm.entities.RealmCategoryUserData.userDataId: Long get() = category_id

/** The parsed batches, each as a list the collector may empty once it has stored it. */
fun <T : Any> app.parsing.GsonFileParser<T>.parse(file: java.io.File): kotlinx.coroutines.flow.Flow<MutableList<T>> =
    kotlinx.coroutines.flow.flow { parseAsync(file).collect { emit(it.toMutableList()) } }
