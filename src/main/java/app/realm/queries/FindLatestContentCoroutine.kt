/*
 * Returns the newest movies from visible movie categories. It loads hidden category ids and keeps
 * the movie categories not among them. It then queries movies in those categories, sorted by added
 * date, newest first, and capped at the fetch mode's limit.
 */
package app.realm.queries

import fr.selleren.domain.resolvers.FetchMode
import app.mapping.EntityMapper
import app.media.model.Category
import app.realm.equalToBoolean
import app.realm.equalToInteger
import app.realm.sortBy
import fr.selleren.data.realm.entities.RealmCategory
import fr.selleren.data.realm.entities.RealmCategoryUserData
import fr.selleren.data.realm.entities.RealmMovie
import fr.selleren.domain.entities.Movie
import io.realm.Sort
import kotlinx.coroutines.CoroutineScope

internal class FindLatestContentCoroutine(
    private val repository: RealmMovieRepository,
    private val fetchMode: FetchMode
) : suspend (CoroutineScope) -> List<Movie> {

    override suspend fun invoke(scope: CoroutineScope): List<Movie> {

        val forbiddenCategories = repository.realm.mainDatabase.where(RealmCategoryUserData::class.java)
            .equalToBoolean(RealmCategoryUserData::is_hidden, true)
            .findAll()
            .associateBy(RealmCategoryUserData::category_id)

        // Category type is stored as an integer and compared with the enum ordinal, so matching
        // depends on the order of Category.Type's constants.
        val categories = repository.realm.mainDatabase.where(RealmCategory::class.java)
            .equalToInteger(RealmCategory::type, Category.Type.Movies.ordinal)
            .findAll()
            .toMutableList()

        val enabledCategoryIds = categories.filter { category -> forbiddenCategories.containsKey(category.id).not() }.map { category -> category.id }.toTypedArray()


        val movies = repository.realm.mainDatabase.where(RealmMovie::class.java)
            .`in`("category_id", enabledCategoryIds)
            .sortBy(RealmMovie::added, Sort.DESCENDING)
            .limit(fetchMode.limit)
            .findAll()

        // User data and details are not loaded, so each Movie is mapped from the movie row alone.
        return movies.map { movie -> EntityMapper.toMovie(movie, null, null) }
    }
}
