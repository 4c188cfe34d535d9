package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmEpg : RealmObject() {
    /**
     * Defaults to -1, unlike the other entity ids, which default to 0.
     */
    @PrimaryKey
    var id: Long = -1
    var profile_id: Long = 0

    var name: String = ""

    /**
     * Start and end times are raw Long values. Nothing here enforces that start is at most end.
     */
    var start: Long = 0
    var end: Long = 0

    var title: String? = null
    var description: String? = null
    var icon: String? = null
}
