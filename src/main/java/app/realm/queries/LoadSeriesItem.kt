/*
 * Reads the RealmSeries whose id equals seriesId and maps it to a domain series.
 */
package app.realm.queries

import app.mapping.EntityMapper
import app.realm.equalToLong
import fr.selleren.data.realm.entities.RealmSeries

class LoadSeriesItem(
    private val repository: RealmSeriesRepository,
    private val seriesId: Long,
) {
    /**
     * The non-null assertion throws when no series has that id, so callers must pass an existing
     * id.
     */
    fun invoke() = repository.realm.realm
        .where(RealmSeries::class.java)
        .equalToLong(SeriesIdFieldRef, seriesId)
        .findFirst()!!.let { EntityMapper.toSeries(it, null, null) }
}
