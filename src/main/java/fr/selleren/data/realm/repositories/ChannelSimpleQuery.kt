/*
 * Searches channels whose name contains the search text, ignoring case. It keeps only channels in
 * at least one Live category that carries no hidden flag, caps the result at the fetch mode's
 * limit and maps each channel to a domain entity. All reads go to the main database in three
 * queries: hidden category flags, then Live categories, then channels.
 */
package fr.selleren.data.realm.repositories

import app.realm.equalToBoolean
import app.realm.equalToNullableInt
import fr.selleren.data.realm.entities.RealmCategory
import fr.selleren.data.realm.entities.RealmCategoryUserData
import fr.selleren.data.realm.entities.RealmChannel
import io.realm.Case
import kotlinx.coroutines.CoroutineScope
import fr.selleren.domain.entities.Channel as ChannelEntity
import app.mapping.EntityMapper
import app.media.model.Category
import fr.selleren.domain.resolvers.FetchMode

class ChannelSimpleQuery(
    private val repository: RealmChannelRepository,
    private val searchText: String,
    private val fetchMode: FetchMode,
) : suspend (CoroutineScope) -> List<ChannelEntity> {

    override suspend fun invoke(scope: CoroutineScope): List<ChannelEntity> {
        val database = repository.database

        val categoryUserDataQuery = database.mainDatabase.where(RealmCategoryUserData::class.java)
        categoryUserDataQuery.equalToBoolean(RealmCategoryUserData::is_hidden, true)
        // Only this map's keys are used, which are the parentIds of categories flagged hidden;
        // duplicate parentIds collapse into one entry.
        val categoryUserDataMap = categoryUserDataQuery.findAll()
            .associateBy { it.parentId }

        val categoryQuery = database.mainDatabase.where(RealmCategory::class.java)
        categoryQuery.equalToNullableInt(RealmCategory::type, Category.CategoryType.Live.ordinal)
        // These are the ids of Live categories with no hidden flag; for example, Live {3,5,7} with
        // hidden {5} gives [3,7]. Categories whose type is null never match the query.
        val visibleCategoryIds = categoryQuery.findAll()
            .associateBy { it.categoryId }
            .keys
            .toList()
            .filter { it !in categoryUserDataMap }
            .toTypedArray()

        val channelQuery = database.mainDatabase.where(RealmChannel::class.java)
        channelQuery.contains("name", searchText, Case.INSENSITIVE)
        // The limit applies before the category filter below, so fewer than limit channels can
        // come back even when more names match.
        channelQuery.limit(fetchMode.limit)
        return channelQuery.findAll()
            .filter { channel ->
                // Test the channel's categories against the smaller of the two id sets
                if (categoryUserDataMap.size > visibleCategoryIds.size) {
                    // With visible ids [3,7], a channel in groups [5,9] is dropped and a channel
                    // in groups [7,9] is kept.
                    channel.groupIds.any { it in visibleCategoryIds }
                } else {
                    // This branch also requires one of the channel's groups to be a visible Live
                    // category, so the two branches agree.
                    channel.groupIds.any { it !in categoryUserDataMap.keys && it in visibleCategoryIds }
                }
            }
            .take(fetchMode.limit.toInt())
            .map { channel -> EntityMapper.toChannel(channel, null, null) }
    }
}
