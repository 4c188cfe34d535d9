/*
 * Takes a Realm and inserts or updates one series-details record and then its episodes, matched by
 * primary key, within the caller's transaction.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmEpisode
import fr.selleren.data.realm.entities.RealmSeriesDetails

import io.realm.Realm

class WriteSeriesDetails(
    val seriesDetails: RealmSeriesDetails,
    val episodes: List<RealmEpisode>
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.copyToRealmOrUpdate(seriesDetails)
        realm.copyToRealmOrUpdate(episodes)
    }
}
