package fr.selleren.data.realm.entities

import io.realm.RealmList
import io.realm.RealmObject

open class RealmCategoryOrderingData : RealmObject() {
    var categoryId: Long = 0
    /**
     * Holds the ordered channel ids for one category. Starts empty, never null.
     */
    var channelIds: RealmList<Long> = RealmList()
}
