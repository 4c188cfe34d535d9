/*
 * Reads the categories whose type equals the Series ordinal from the repository's database and
 * returns them in a map keyed by category id.
 */
package app.realm.queries

import app.media.model.Category
import app.realm.equalToNullableInt
import fr.selleren.data.realm.entities.RealmCategory

/**
 * Loads all series categories keyed by their id.
 */
class AllCategoriesQuery(
    private val repository: RealmSeriesRepository
) {
    fun load(): Map<Long, RealmCategory> {
        val query = repository.realm.database.where(RealmCategory::class.java)
        query.equalToNullableInt(RealmCategory::type, Category.CategoryType.Series.ordinal)
        // If two categories share an id, associateBy keeps the last one.
        return query.findAll().associateBy { it.categoryId }
    }
}
