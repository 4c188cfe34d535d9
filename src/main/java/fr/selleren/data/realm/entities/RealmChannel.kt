package fr.selleren.data.realm.entities

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmChannel : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var number: Long = 0
    var name: String = ""
    var url: String? = null
    var logo: String? = null
    var locked: Boolean = false
    var sortOrder: Long = 0
    /**
     * When the panel added the channel (its "added" value); the latest-channels query sorts on it.
     */
    var add_date: Long? = null
    /** [add_date] under the name SaveChannelsCollector writes. */
    var epgId: Long?
        get() = add_date
        set(value) { add_date = value }
    /**
     * Starts as an empty list rather than null.
     */
    var groupIds: RealmList<Long> = RealmList()
}
