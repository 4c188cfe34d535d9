/*
 * Counts all stored RealmChannel rows through the repository's realm provider, packaged as a
 * suspend function of a coroutine scope.
 */
package fr.selleren.data.realm.repositories

import app.realm.realm

import fr.selleren.data.realm.entities.RealmChannel
import kotlinx.coroutines.CoroutineScope

internal class CountChannelsSuspend(
    private val repository: RealmChannelRepository,
) : suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long {
        return repository.realmProvider.realm.where(RealmChannel::class.java)
            .count()
    }
}
