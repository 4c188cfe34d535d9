/*
 * Looks up each channel id through the repository, then applies AddChannelToGroupTransaction for
 * every channel inside one write on the main database, keyed by the group's id string.
 */
package app.realm.queries

import app.media.model.ChannelGroup
import app.media.model.groupId
import app.realm.write
import fr.selleren.data.realm.repositories.RealmChannelRepository
import kotlinx.coroutines.CoroutineScope

/** Adds the channels with these ids to the group, each once, in one write. */
class AddChannelsToGroupCoroutine(
    private val repository: RealmChannelRepository,
    private val group: ChannelGroup,
    private val channelIds: Set<Long>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Channels are looked up before the write opens; ids come from a Set, so each is looked up
        // once.
        val channels = channelIds.map { repository.findById(it) }
        // All additions share this single transaction.
        repository.realmDatabase.mainDatabase.write { realm ->
            channels.forEach { AddChannelToGroupTransaction(group.groupId.asString(), it)(realm) }
        }
    }
}
