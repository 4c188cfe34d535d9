/*
 * Acts as a suspend function of a coroutine scope, which it leaves unused. The Realm query and the
 * delete both run inside one write on the repository's main database.
 */
package operations

import app.realm.write
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.repositories.RealmChannelRepository
import kotlinx.coroutines.CoroutineScope

/** Deletes the channels with these ids in one write. */
class DeleteChannelsSuspend(
    private val repository: RealmChannelRepository,
    private val channelIds: Set<Long>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.realmDatabase.mainDatabase.write { realm ->
            realm.where(RealmChannel::class.java).`in`("id", channelIds.toTypedArray()).findAll().deleteAllFromRealm()
        }
    }
}
