/*
 * Builds a suspend block that drops the categories whose key is in excludedIds and maps the rest
 * to Category without user data, keeping their keys.
 */
package app.realm.queries

import app.mapping.EntityMapper
import app.media.model.Category
import fr.selleren.data.realm.entities.RealmCategory
import kotlinx.coroutines.CoroutineScope

internal fun filterCategoriesById(
    categoriesById: Map<Long, RealmCategory>,
    excludedIds: List<Long>
): suspend CoroutineScope.() -> Map<Long, Category> = {
    categoriesById.filterKeys { categoryId ->
        categoryId !in excludedIds
    }.mapValues { (_, category) ->
        with(EntityMapper) {
            category.toCategory(null, -1L)
        }
    }
}
