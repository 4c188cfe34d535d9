package fr.selleren.data.realm.entities

import io.realm.RealmList
import io.realm.RealmObject

open class RealmGroup : RealmObject() {
    var key: String = ""
    var label: String = ""
    var sortIndex: Long = 0
    var ordering: Long = 0
    var count: Long = 0
    var expanded: Boolean = false
    /**
     * Starts as an empty collection rather than null.
     */
    var channels: RealmList<RealmChannelInGroup> = RealmList()
}
