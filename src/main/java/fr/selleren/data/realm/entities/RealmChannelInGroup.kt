package fr.selleren.data.realm.entities

import io.realm.RealmObject

open class RealmChannelInGroup : RealmObject() {
    var groupId: String = ""
    var channelId: Long = 0
    var name: String = ""
    var order: Long = 0
    /**
     * Defaults to false, so a new entry is hidden until set.
     */
    var visible: Boolean = false
}
