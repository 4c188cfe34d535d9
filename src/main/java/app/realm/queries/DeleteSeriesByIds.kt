package app.realm.queries

import fr.selleren.data.realm.entities.RealmSeries

import io.realm.Realm

import app.realm.whereIn

/**
 * The ids are matched against RealmSeries::id, so only series rows are removed.
 */
class DeleteSeriesByIds(val seriesIds: oj.f_2<Long>) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        val query = realm.f0(RealmSeries::class.java)
        query.whereIn(RealmSeries::id, seriesIds)
        query.h().d()
    }
}
