package app.realm.queries

import app.media.model.Category
import app.mapping.EntityMapper
import fr.selleren.data.realm.entities.RealmCategory

/**
 * Maps the categories whose id is not in the excluded list.
 */
class ExcludeCategoriesMapper(
    private val categories: Map<Long, RealmCategory>,
    private val excluded: List<Long>
) {
    fun map(): Map<Long, Category> {
        // An empty excluded list keeps every category; each membership check scans the whole list.
        return categories.filterKeys { it !in excluded }
            .mapValues { (_, category) ->
                EntityMapper.toCategory(category, null, -1L)
            }
    }
}
