/*
 * Links one channel to a group with a name, order and visibility flag. No field is a primary key,
 * so Realm accepts duplicate entries.
 */
package fr.selleren.data.realm.entities

import io.realm.RealmObject

open class RealmChannelInGroup : RealmObject() {
    var groupId: String = ""

    /** The entry's own id, which [groupId] holds. */
    var id: String
        get() = groupId
        set(value) { groupId = value }
    var channelId: Long = 0
    var name: String = ""
    var order: Long = 0
    var visible: Boolean = false
}
