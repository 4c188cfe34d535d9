package fr.selleren.data.realm.entities

import io.realm.RealmObject

open class RealmCategory : RealmObject() {
    var categoryId: Long = 0
    var name: String = ""
    var order: Int = 0
    /**
     * A parentId of 0 is the default when no parent is assigned.
     */
    var parentId: Long = 0
}
