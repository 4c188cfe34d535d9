package fr.selleren.data.realm.entities

import io.realm.d1_2

open class RealmCategoryUserData : d1_2() {
    var userDataId: Long = 0
    /**
     * Null means no parent override, unlike RealmCategory where the default is 0.
     */
    var parentId: Long? = null
    var hidden: Boolean = false
}
