package fr.selleren.data.realm.entities

import io.realm.RealmObject

open class RealmCategoryUserData : RealmObject() {
    var userDataId: Long = 0
    /**
     * Null means no parent override, unlike RealmCategory where the default is 0.
     */
    var parentId: Long? = null
    var hidden: Boolean = false
}
