package fr.selleren.data.realm.entities

import io.realm.RealmObject

open class RealmEpg : RealmObject() {
    /**
     * Defaults to -1, unlike the other entity ids, which default to 0.
     */
    var id: Long = -1
    var channelId: Long = 0

    var epgId: String = ""

    /**
     * Start and end times are raw Long values. Nothing here enforces that startTime is at most
     * endTime.
     */
    var startTime: Long = 0
    var endTime: Long = 0

    var title: String? = null
    var description: String? = null
    var icon: String? = null
}
