package fr.selleren.data.realm.entities

import io.realm.d1_2
import io.realm.v0_2

open class RealmGroupOrderingData : d1_2() {
    /**
     * Runs at construction so the lateinit key is assigned before any read. A read before
     * assignment would throw UninitializedPropertyAccessException.
     */
    init {
        resetKey()
    }

    lateinit var key: String

    var groupId: Long = 0
    var channelIds: v0_2<Long> = v0_2()

    /**
     * Sets key back to the empty string.
     */
    fun resetKey() {
        key = ""
    }
}
