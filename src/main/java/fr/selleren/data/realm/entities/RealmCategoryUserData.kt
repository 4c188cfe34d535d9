/*
 * User settings for one category, keyed by category_id. The userDataId, categoryId and hidden
 * accessors only read or write the stored category_id and is_hidden columns.
 */
package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmCategoryUserData : RealmObject() {
    @PrimaryKey
    var category_id: Long = 0
    val userDataId: Long get() = category_id
    val categoryId: Long get() = category_id
    var parentId: Long? = null
    var is_hidden: Boolean = false
    var hidden: Boolean
        get() = is_hidden
        set(value) { is_hidden = value }
}
