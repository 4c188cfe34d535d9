/*
 * Property reference to RealmGroup.id, which ReplaceChannelInGroup uses for its case-sensitive
 * group lookup.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmGroup
import kotlin.jvm.internal.PropertyReference1Impl

object GroupIdProperty3 : PropertyReference1Impl(RealmGroup::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RealmGroup).id
}
