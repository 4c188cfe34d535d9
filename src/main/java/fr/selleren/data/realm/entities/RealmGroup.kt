package fr.selleren.data.realm.entities

import io.realm.d1_2
import io.realm.i1_2

open class RealmGroup : d1_2() {
    var key: String = ""
    var label: String = ""
    var sortIndex: Long = 0
    var ordering: Long = 0
    var count: Long = 0
    var expanded: Boolean = false
    /**
     * Starts as an empty collection rather than null.
     */
    var channels: i1_2<RealmChannelInGroup> = i1_2()
}
