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
     * Null when the channel has no EPG link.
     */
    var epgId: Long? = null
    /**
     * Starts as an empty list rather than null.
     */
    var groupIds: RealmList<Long> = RealmList()
}
