package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class RealmFavorite() : RealmObject() {
    /** When it was made a favourite (epoch ms): the field the favourites queries sort by. */
    var date: Long = 0
    /**
     * Defaults to false, so a record exists without being a favourite.
     */
    var isFavorite: Boolean = false

    /** [date] under the name the entity mappers read and write. */
    var timestamp: Long
        get() = date
        set(value) { date = value }

    /** [isFavorite] under the name the channel transactions write. */
    var favorite: Boolean
        @JvmName("favoriteAlias") get() = isFavorite
        @JvmName("setFavoriteAlias") set(value) { isFavorite = value }

    constructor(date: Long, favorite: Boolean) : this() {
        this.timestamp = date
        this.isFavorite = favorite
    }
}
