package fr.selleren.data.realm.entities

import io.realm.d1_2
import io.realm.v0_2

open class RealmCategoryOrderingData : d1_2() {
    var categoryId: Long = 0
    /**
     * Holds the ordered channel ids for one category. Starts empty, never null.
     */
    var channelIds: v0_2<Long> = v0_2()
}
