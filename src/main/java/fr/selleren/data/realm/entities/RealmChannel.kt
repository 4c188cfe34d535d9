package fr.selleren.data.realm.entities

import io.realm.d1_2
import io.realm.v0_2

open class RealmChannel : d1_2() {
    var channelId: Long = 0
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
    var groupIds: v0_2<Long> = v0_2()
}
