/*
 * Builds a suspend block that loads every RealmCategory whose type is the Movies ordinal and
 * indexes the rows by id. Duplicate ids keep the last row.
 */
package app.realm.queries

import app.media.model.Category
import app.realm.equalToNullableInt
import fr.selleren.data.realm.entities.RealmCategory
import kotlinx.coroutines.CoroutineScope

internal fun loadMovieCategoriesMap(
    repository: RealmMovieRepository
): suspend CoroutineScope.() -> Map<Long, RealmCategory> = {
    repository.realm.mainDatabase
        .where(RealmCategory::class.java)
        .equalToNullableInt(RealmCategory::type, Category.CategoryType.Movies.ordinal)
        .findAll()
        .associateBy { it.id }
}
