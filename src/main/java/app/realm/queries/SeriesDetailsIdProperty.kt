/*
 * Indexing syntax `SeriesDetailsIdProperty[details]` reads a details object's series_id.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmSeriesDetails

object SeriesDetailsIdProperty {
    operator fun get(details: RealmSeriesDetails) = details.series_id
}
