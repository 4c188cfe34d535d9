/*
 * Property reference to RealmSeriesDetails.series_id, for the Realm query helpers that take a
 * typed property reference.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmSeriesDetails
import kotlin.jvm.internal.PropertyReference1Impl

object SeriesDetailsSeriesIdProperty : PropertyReference1Impl(RealmSeriesDetails::class.java, "series_id", "getSeries_id()J", 0) {
    override fun get(receiver: Any?): Any = (receiver as RealmSeriesDetails).series_id
}
