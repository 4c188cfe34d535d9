package fr.selleren.data.realm.entities

import io.realm.d1_2

open class RealmFavorite : d1_2() {
    var id: Long = 0
    /**
     * Defaults to false, so a record exists without being a favourite.
     */
    var favorite: Boolean = false
}
