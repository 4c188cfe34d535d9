/*
 * Property reference to RealmSeriesUserData.series_id, which the purge passes to whereBetween to
 * delete series user data by range.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmSeriesUserData
import kotlin.jvm.internal.PropertyReference1Impl

object SeriesUserSeriesIdProperty : PropertyReference1Impl(RealmSeriesUserData::class.java, "series_id", "getSeries_id()J", 0) {
    override fun get(receiver: Any?): Any = (receiver as RealmSeriesUserData).series_id
}
