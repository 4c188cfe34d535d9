/*
 * Loads the channels linked to a category, pairs each with its EPG entry and user data by channel
 * id, maps them to Channel and reorders them when the category has stored ordering.
 * FindChannelsByCategory wraps the query as a suspend function of a CoroutineScope and never uses
 * the scope it receives.
 */
package app.realm.queries

import app.mapping.EntityMapper
import app.realm.equalToLong
import app.realm.queries.CategoryIdFallbackComparator
import app.realm.queries.CategoryOrderComparator
import fr.selleren.data.realm.entities.RealmCategoryOrderingData
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.repositories.RealmChannelRepository
import fr.selleren.domain.entities.Channel

suspend fun fr.selleren.data.realm.repositories.RealmChannelRepository.findChannelsByCategory(
    categoryId: Long
): List<Channel> {
    val sortedChannels =
        realm.mainDatabase.where(RealmChannel::class.java)
            .rawPredicate("ANY groupIds == $categoryId")
            .findAll()
    println("channels.size = ${sortedChannels.size}")
    val epgs = findEpgs((sortedChannels).map { e -> e.id })
    println("epg.size = ${epgs.size}")
    // User data is keyed by channelId, so data[e.id] below is null for channels with no user-data
    // row.
    val data = realm.mainDatabase.where(RealmChannelUserData::class.java).`in`(
        "channel_id",
        (sortedChannels).map { e -> e.id }.toTypedArray()
    ).findAll()
        .associateBy { e -> e.channelId }
    println("data.size = ${data.size}")


    val sortQuery = realm.mainDatabase.where(RealmCategoryOrderingData::class.java)
    sortQuery.equalToLong(RealmCategoryOrderingData::category_id, categoryId)
    // findFirst gives null when the category has no ordering row; the channels then keep the order
    // Realm returned.
    val sortData = sortQuery.findFirst()
    var channels = sortedChannels.map { e ->
        EntityMapper.toChannel(
            channel = e,
            userData = data[e.id],
            epg = epgs[e.id],
        )
    }.let {
        if (sortData != null) {
            // Channels at equal positions, including channels missing from the list, fall back to
            // their num order.
            it.sortedWith(CategoryIdFallbackComparator(CategoryOrderComparator(sortData)))
        } else it
    }
    return channels
}

/** [findChannelsByCategory] for the category, as the repository runs it on the Realm thread. */
class FindChannelsByCategory(
    private val repository: fr.selleren.data.realm.repositories.RealmChannelRepository,
    private val categoryId: Long,
) : suspend (kotlinx.coroutines.CoroutineScope) -> List<Channel> {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): List<Channel> =
        repository.findChannelsByCategory(categoryId)
}
