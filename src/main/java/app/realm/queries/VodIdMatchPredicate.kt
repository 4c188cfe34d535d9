/*
 * Predicate matching a TMDB details result to one RealmSeries by comparing the result id with its
 * tmdb_id.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmSeries
import fr.selleren.domain.tmdb.models.GetVodDetailsResult

class VodIdMatchPredicate(private val series: RealmSeries) : Function1<GetVodDetailsResult, Boolean> {
    override operator fun invoke(result: GetVodDetailsResult): Boolean {
        return result.id == series.tmdb_id
    }
}
