/*
 * Queries Realm directly for the channels whose name equals the given one, ignoring case. It then
 * fetches their programme guides in one batch and maps each channel together with its guide entry.
 */
package operations

import app.mapping.EntityMapper
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.repositories.RealmChannelRepository
import fr.selleren.domain.entities.Channel
import io.realm.Case
import kotlinx.coroutines.CoroutineScope

/** The channels named [name] (case ignored), with their current programme. */
class FindChannelsByName(
    private val repository: RealmChannelRepository,
    private val name: String,
) : suspend (CoroutineScope) -> List<Channel> {
    override suspend fun invoke(scope: CoroutineScope): List<Channel> {
        val channels = repository.realmDatabase.mainDatabase.where(RealmChannel::class.java)
            .equalTo("name", name, Case.INSENSITIVE)
            .findAll()
        // One lookup covers all the ids, and each channel then takes whatever the result holds for
        // its own id.
        val epgs = repository.findEpgs(channels.map { it.id })
        return channels.map { EntityMapper.toChannel(it, null, epgs[it.id]) }
    }
}
