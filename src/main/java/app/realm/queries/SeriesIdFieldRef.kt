/*
 * Property reference to RealmSeries.id, which LoadSeriesItem passes to equalToLong to fetch one
 * series.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmSeries
import kotlin.jvm.internal.PropertyReference1Impl

object SeriesIdFieldRef : PropertyReference1Impl(RealmSeries::class.java, "id", "getId()J", 0) {
    override fun get(receiver: Any?): Any = (receiver as RealmSeries).id
}
