/*
 * Looks up a group by id, keeps the ids of its entries whose visible flag is false, loads EPG
 * entries, user data and channel rows for those ids, maps them to Channel and sorts them with the
 * group's stored ordering when it exists. The function returns an empty list when the group or its
 * channel list is missing. FindChannelsByGroup passes group.id.asString() as the id and ignores
 * the scope.
 */
package app.realm.queries

import app.mapping.EntityMapper
import app.realm.equalToString
import app.realm.queries.GroupIdFallbackComparator
import app.realm.queries.GroupOrderComparator
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.entities.RealmGroup
import fr.selleren.data.realm.entities.RealmGroupOrderingData
import fr.selleren.data.realm.repositories.RealmChannelRepository
import fr.selleren.domain.entities.Channel

suspend fun fr.selleren.data.realm.repositories.RealmChannelRepository.findChannelsByGroup(
    groupId: String
): List<Channel> {
    val groupQuery = realm.mainDatabase.where(RealmGroup::class.java)
    groupQuery.equalToString(RealmGroup::id, groupId)
    // A missing group ends the query here, before any EPG, user-data or channel lookup.
    val group = groupQuery.findFirst() ?: return emptyList()
    val orderedChannels = (group.channels ?: return emptyList())
        .filter { e -> !e.visible }
        .map { e -> e.channelId }
        .toTypedArray()
    val epgs = findEpgs((orderedChannels).toList())
    // User data is keyed by channelId, so data[e.id] is null for channels without a row.
    val data = realm.mainDatabase.where(RealmChannelUserData::class.java).`in`(
        "channel_id",
        (orderedChannels)
    ).findAll()
        .associateBy { e -> e.channelId }

    val sortQuery = realm.mainDatabase.where(RealmGroupOrderingData::class.java)
    sortQuery.equalToString(RealmGroupOrderingData::group_id, groupId)
    val sortData = sortQuery.findFirst()


    // This in() query returns rows in Realm's order, not in the order of orderedChannels, so only
    // the comparator below puts the channels in group order.
    val sortedChannels =
        realm.mainDatabase.where(RealmChannel::class.java)
            .`in`(RealmChannel::id.name, orderedChannels)
            .findAll()
    var channels = sortedChannels.map { e ->
        EntityMapper.toChannel(
            channel = e,
            userData = data[e.id],
            epg = epgs[e.id],
        )
    }
        .let {
            // With no ordering row for the group, the channels keep the order from the in() query.
            if (sortData != null) {
                it.sortedWith(GroupIdFallbackComparator(GroupOrderComparator(sortData)))
            } else it
        }
    return channels
}

/** [findChannelsByGroup] for the group, as the repository runs it on the Realm thread. */
class FindChannelsByGroup(
    private val repository: fr.selleren.data.realm.repositories.RealmChannelRepository,
    private val group: app.media.model.ChannelGroup,
) : suspend (kotlinx.coroutines.CoroutineScope) -> List<Channel> {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): List<Channel> =
        repository.findChannelsByGroup(group.id.asString())
}
