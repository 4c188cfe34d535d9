/*
 * Property reference that reads is_hidden from a RealmCategoryUserData receiver, for code
 * expecting a property object rather than a plain lambda.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmCategoryUserData
import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to RealmCategoryUserData.is_hidden
object CategoryUserDataHiddenProperty : PropertyReference1Impl(
    RealmCategoryUserData::class.java,
    "is_hidden",
    "is_hidden()Z",
    0
) {
    /**
     * The receiver is cast unchecked, so any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmCategoryUserData).is_hidden
    }
}
