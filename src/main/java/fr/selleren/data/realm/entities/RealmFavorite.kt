package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class RealmFavorite() : RealmObject() {
    var timestamp: Long = 0
    /**
     * Defaults to false, so a record exists without being a favourite.
     */
    var isFavorite: Boolean = false

    /** [timestamp] under the name the channel transactions write. */
    var date: Long
        get() = timestamp
        set(value) { timestamp = value }

    /** [isFavorite] under the name the channel transactions write. */
    var favorite: Boolean
        @JvmName("favoriteAlias") get() = isFavorite
        @JvmName("setFavoriteAlias") set(value) { isFavorite = value }

    constructor(date: Long, favorite: Boolean) : this() {
        this.timestamp = date
        this.isFavorite = favorite
    }
}
