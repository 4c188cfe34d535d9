/*
 * Saves a channel order for one category or channel group. Inside the write block on the main
 * database, it finds the matching ordering record or creates one, replaces that record's channel
 * id list with the given channels, and stamps updatedAt. The class is a suspend function value
 * that takes a CoroutineScope, and invoke does not use the scope. Any other kind of Item writes
 * nothing.
 */
package fr.selleren.data.realm.repositories

import app.realm.equalToCaseSensitive
import app.realm.equalToLong
import app.realm.write
import app.realm.x
import app.media.model.groupId
import fr.selleren.data.realm.entities.RealmCategoryOrderingData
import fr.selleren.data.realm.entities.RealmGroupOrderingData
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.CoroutineScope
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.GroupId
import app.media.model.Item

class ChannelOrderingUpdate(
    private val repository: RealmChannelRepository,
    private val ordering: Item,
    private val channels: List<Channel>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        write(repository.database.mainDatabase) {
            when (ordering) {
                is Category -> {
                    val query = where(RealmCategoryOrderingData::class.java)
                    // Category orderings are looked up by their numeric category_id, and on a miss
                    // the new record takes that same id as its key.
                    query.equalToLong(RealmCategoryOrderingData::category_id, ordering.id)
                    val data = query.findFirst()
                        ?: createObject(RealmCategoryOrderingData::class.java, ordering.id)
                    data.updatedAt = System.currentTimeMillis()
                    // Clearing before adding replaces the stored order instead of appending to it,
                    // so the saved ids follow the channels list exactly and in the same order; an
                    // empty list leaves an empty ordering.
                    data.channelIds.clear()
                    data.channelIds.addAll(channels.map { it.id.toLong() })
                    x(data)
                }

                is ChannelGroup -> {
                    val query = where(RealmGroupOrderingData::class.java)
                    // Groups match on a string key: a UUID group uses its value and a system group
                    // uses its legacyId.
                    val groupKey = when (val groupId = ordering.groupId) {
                        is GroupId.GroupUUID -> groupId.value
                        is GroupId.SystemGroup -> groupId.legacyId
                    }
                    query.equalToCaseSensitive(RealmGroupOrderingData::group_id, groupKey)
                    val data = query.findFirst()
                        ?: createObject(RealmGroupOrderingData::class.java, ordering.groupId.asString())
                    data.updatedAt = System.currentTimeMillis()
                    data.channelIds.clear()
                    data.channelIds.addAll(channels.map { it.id.toLong() })
                    x(data)
                }

                else -> {}
            }
        }
    }
}
