/*
 * Collects the IDs of categories the user has hidden.
 */
package app.realm.queries

import app.realm.realm
import app.realm.equalToBoolean
import fr.selleren.data.realm.entities.RealmCategoryUserData
import io.realm.kotlin.where

class HiddenCategoryIdsCoroutine(private val repository: RealmMovieRepository) {
    suspend operator fun invoke(): List<CategoryId> {
        // Each matching row's userDataId is returned as the category ID, and the list is empty
        // when nothing is hidden.
        return repository.realm.realm
            .where<RealmCategoryUserData>()
            .equalToBoolean(RealmCategoryUserData::is_hidden, true)
            .findAll()
            .map { it.userDataId }
    }
}
