/*
 * Suspending function that returns a Long from a RealmSeries query on the main database; its scope
 * argument is unused.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmSeries

import kotlinx.coroutines.CoroutineScope

class CountSeriesSuspend(val repository: RealmSeriesRepository) : suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long {
        return repository.realm.mainDatabase.f0(RealmSeries::class.java).c()
    }
}
