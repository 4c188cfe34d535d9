/*
 * Loads the series of one category from the repository's database, sorted by
 * last_modification_date with the newest first. Each result is mapped to a Series by EntityMapper,
 * which gets null for its other two arguments.
 */
package app.realm.queries

import app.mapping.EntityMapper
import app.media.model.Series
import fr.selleren.domain.resolvers.FetchMode
import app.realm.equalToLong
import app.realm.sortBy
import fr.selleren.data.realm.entities.RealmSeries
import io.realm.Sort

/**
 * Loads the series of a category, most recently modified first.
 */
class SeriesByCategoryIdQuery(
    private val repository: RealmSeriesRepository,
    private val categoryId: Long,
    private val fetchMode: FetchMode
) {
    fun load(): List<Series> {
        val db = repository.realm.database
        val query = db.where(RealmSeries::class.java)
        query.equalToLong(RealmSeries::category_id, categoryId)
        query.sortBy(RealmSeries::last_modification_date, Sort.DESCENDING)
        query.k(fetchMode.value)
        // A category with no series gives an empty list.
        return query.findAll()
            .map { EntityMapper.toSeries(it, null, null) }
    }
}
