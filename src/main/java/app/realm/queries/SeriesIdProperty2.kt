/*
 * Property reference to RealmSeries.id, the same field as SeriesIdFieldRef, for the typed Realm
 * query helpers.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmSeries
import kotlin.jvm.internal.PropertyReference1Impl

object SeriesIdProperty2 : PropertyReference1Impl(RealmSeries::class.java, "id", "getId()J", 0) {
    override fun get(receiver: Any?): Any = (receiver as RealmSeries).id
}
