/*
 * Stores a category's channel order as a list of channel ids, keyed by category_id.
 */
package fr.selleren.data.realm.entities

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmCategoryOrderingData : RealmObject() {
    @PrimaryKey
    var category_id: Long = 0
    var channelIds: RealmList<Long> = RealmList()
    var updatedAt: Long = 0
}
