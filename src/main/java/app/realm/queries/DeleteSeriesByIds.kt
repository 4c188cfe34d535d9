/*
 * Takes a Realm and deletes all RealmSeries left after whereIn filters id by the given range;
 * Realm allows this only inside a write transaction.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmSeries

import io.realm.Realm

import app.realm.whereIn

class DeleteSeriesByIds(val seriesIds: ClosedRange<Long>) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        val query = realm.where(RealmSeries::class.java)
        query.whereIn(RealmSeries::id, seriesIds)
        query.findAll().deleteAllFromRealm()
    }
}
