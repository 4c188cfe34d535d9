/*
 * Property reference to the boxed Long RealmSeries.tmdb_id, which SeriesByTmdbIdQuery uses to
 * match series.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmSeries
import kotlin.jvm.internal.PropertyReference1Impl

object SeriesTmdbIdProperty : PropertyReference1Impl(RealmSeries::class.java, "tmdb_id", "getTmdb_id()Ljava/lang/Long;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RealmSeries).tmdb_id
}
