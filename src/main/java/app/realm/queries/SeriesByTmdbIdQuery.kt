/*
 * Returns every series whose tmdb_id equals tmdbId, each mapped to the domain model, or an empty
 * list when none match.
 */
package app.realm.queries

import app.mapping.EntityMapper
import app.realm.equalToLong
import fr.selleren.data.realm.entities.RealmSeries

class SeriesByTmdbIdQuery(
    private val repository: RealmSeriesRepository,
    private val tmdbId: Long,
) {
    fun invoke() = repository.realm.realm
        .where(RealmSeries::class.java)
        .equalToLong(SeriesTmdbIdProperty, tmdbId)
        .findAll()
        .map { EntityMapper.toSeries(it, null, null) }
}
