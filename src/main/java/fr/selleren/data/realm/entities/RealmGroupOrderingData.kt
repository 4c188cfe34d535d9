package fr.selleren.data.realm.entities

import io.realm.RealmList
import io.realm.RealmObject

open class RealmGroupOrderingData : RealmObject() {
    /**
     * Runs at construction so the lateinit key is assigned before any read. A read before
     * assignment would throw UninitializedPropertyAccessException.
     */
    init {
        resetKey()
    }

    lateinit var key: String

    var groupId: Long = 0
    var channelIds: RealmList<Long> = RealmList()

    /**
     * Sets key back to the empty string.
     */
    fun resetKey() {
        key = ""
    }
}
