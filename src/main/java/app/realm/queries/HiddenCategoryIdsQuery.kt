/*
 * Returns the userDataId of each category user-data row whose is_hidden flag is true, read from
 * the repository's main Realm database.
 */
package app.realm.queries

import app.realm.equalToBoolean
import fr.selleren.data.realm.entities.RealmCategoryUserData
import app.realm.queries.RealmSeriesRepository

class HiddenCategoryIdsQuery(
    private val realm: RealmSeriesRepository,
) {
    suspend operator fun invoke(): List<Long> {
        val query = realm.realm.mainDatabase.where(RealmCategoryUserData::class.java)
        query.equalToBoolean(RealmCategoryUserData::is_hidden, true)
        return query.findAll().map { e -> e.userDataId }
    }
}
