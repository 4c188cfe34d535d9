package fr.selleren.data.realm.entities

import io.realm.d1_2

open class RealmChannelInGroup : d1_2() {
    var groupId: String = ""
    var channelId: Long = 0
    var name: String = ""
    var order: Long = 0
    /**
     * Defaults to false, so a new entry is hidden until set.
     */
    var visible: Boolean = false
}
