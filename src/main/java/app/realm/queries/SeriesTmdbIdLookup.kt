package app.realm.queries

import app.realm.equalToLong
import fr.selleren.data.realm.entities.RealmSeriesDetails

/**
 * Reads the TMDB id from the stored details of a series.
 */
class SeriesTmdbIdLookup(
    private val repository: RealmSeriesRepository,
    private val seriesId: Long
) {
    fun load(): Long? {
        val query = repository.realm.database.where(RealmSeriesDetails::class.java)
        query.equalToLong(RealmSeriesDetails::series_id, seriesId)
        // Returns null when no details row exists or when cast does not parse as a Long.
        return query.findFirst()?.cast?.toLongOrNull()
    }
}
