package fr.selleren.data.realm.entities

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmGroup : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var label: String = ""
    var sortIndex: Long = 0
    var ordering: Long = 0
    var count: Long = 0
    var expanded: Boolean = false
    /**
     * Starts as an empty collection rather than null.
     */
    var channels: RealmList<RealmChannelInGroup> = RealmList()

    /** [channels] under the name the group transactions use. */
    val channelsInGroup: RealmList<RealmChannelInGroup> get() = channels
}
