package fr.selleren.data.realm.entities

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmGroup : RealmObject() {
    @PrimaryKey
    var id: String = ""
    /** [id] under the name findGroups reads. */
    val key: String get() = id
    var label: String = ""
    /** [label] under the name the sync writer sets. */
    var name: String
        get() = label
        set(value) { label = value }
    var sortIndex: Long = 0
    var ordering: Long = 0
    var count: Long = 0
    /** Set by DeleteGroupTransaction: a deleted group stays stored, and findGroups skips it. */
    var deleted: Boolean = false
    /** [deleted] under the name the sync writer sets. */
    var expanded: Boolean
        get() = deleted
        set(value) { deleted = value }
    /**
     * Starts as an empty collection rather than null.
     */
    var channels: RealmList<RealmChannelInGroup> = RealmList()

    /** [channels] under the name the group transactions use. */
    val channelsInGroup: RealmList<RealmChannelInGroup> get() = channels
}
