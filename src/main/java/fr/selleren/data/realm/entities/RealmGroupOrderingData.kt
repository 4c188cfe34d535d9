/*
 * Channel order for a group, keyed by the string group_id, while groupId is a separate Long
 * column.
 */
package fr.selleren.data.realm.entities

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmGroupOrderingData : RealmObject() {
    /**
     * Sets group_id to empty so that reading it on a new object does not throw.
     */
    init {
        resetKey()
    }

    @PrimaryKey
    lateinit var group_id: String

    var groupId: Long = 0
    var channelIds: RealmList<Long> = RealmList()
    var updatedAt: Long = 0

    fun resetKey() {
        group_id = ""
    }
}
