package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmCategory : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var name: String = ""
    var type: Int = 0
    var order: Int = 0
    /**
     * A parentId of 0 is the default when no parent is assigned.
     */
    var parentId: Long = 0
    /** [id] under the name the channel queries read. */
    val categoryId: Long get() = id
}
