/*
 * Loads the stored channels with the given ids from the main Realm and turns each into a domain
 * Channel by joining its user-data row and programmes. It reads user data first, then the
 * channels, then the programmes of only the channels found.
 */
package fr.selleren.data.realm.repositories

import app.mapping.EntityMapper
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.CoroutineScope

/** The channels with these ids, with their user data and current programme. */
internal class RealmChannelRepositoryFindByChannelIdsClosure2(
    private val repository: RealmChannelRepository,
    private val channelIds: List<Long>,
) : suspend (CoroutineScope) -> List<Channel> {
    override suspend fun invoke(scope: CoroutineScope): List<Channel> {
        val db = repository.realmDatabase.mainDatabase
        // Realm's `in` filter takes an array.
        val ids = channelIds.toTypedArray()
        // If two rows share a channel_id, the last one wins; a channel with no row gets null.
        val userData = db.where(RealmChannelUserData::class.java).`in`("channel_id", ids).findAll()
            .associateBy { it.channel_id }
        val channels = db.where(RealmChannel::class.java).`in`("id", ids).findAll()
        // Ids with no stored channel are dropped silently.
        val epgs = repository.findEpgs(channels.map { it.id })
        // The result follows the Realm query's order, not the order of channelIds.
        return channels.map { EntityMapper.toChannel(it, userData[it.id], epgs[it.id]) }
    }
}
