/*
 * Property reference to RealmCategoryOrderingData.category_id, which the purge passes to
 * whereBetween to select ordering rows by range.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmCategoryOrderingData
import kotlin.jvm.internal.PropertyReference1Impl

object CategoryOrderCategoryIdProperty : PropertyReference1Impl(RealmCategoryOrderingData::class.java, "category_id", "getCategory_id()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCategoryOrderingData).category_id
}
