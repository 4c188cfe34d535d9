/*
 * Reads id from a RealmSeries as its key through PropertyAccessor.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmSeries

internal object SeriesIdProperty : PropertyAccessor<RealmSeries, Long> {
    override fun get(value: RealmSeries): Long = value.id
}
