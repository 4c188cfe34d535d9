/*
 * Inside a write, finds the group by exact id and, if it holds an entry for the given channel,
 * swaps that entry for a new visible one that keeps its id but gets the current time as its order.
 * Nothing changes when the group or the entry is missing.
 */
package app.realm.queries

import app.realm.equalToCaseSensitive
import fr.selleren.data.realm.entities.RealmChannelInGroup
import fr.selleren.data.realm.entities.RealmGroup
import fr.selleren.domain.entities.Channel
import io.realm.Realm
import kotlinx.datetime.Clock

class ReplaceChannelInGroup(
    private val groupId: String,
    private val channel: Channel,
) : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        // Get group
        realm.where(RealmGroup::class.java)
            .equalToCaseSensitive(GroupIdProperty3, groupId)
            .findFirst()
            ?.let { mainGroup ->

                // Get the associated Channel in this group ...
                mainGroup.channelsInGroup.firstOrNull { channelInGroup -> channelInGroup.channelId == channel.id }?.let { channelToReplace ->
                    // ... to replace it with the given one
                    mainGroup.channelsInGroup.remove(channelToReplace)
                    // Only the first entry whose channelId matches is replaced. The new entry
                    // reuses that entry's id, so it stays under the same key.
                    val id = channelToReplace.id
                    val channelId = channel.id
                    val order = Clock.System.now().toEpochMilliseconds()
                    val channelInGroup = RealmChannelInGroup()
                    channelInGroup.id = id
                    channelInGroup.channelId = channelId
                    channelInGroup.name = groupId
                    channelInGroup.order = order
                    channelInGroup.visible = true
                    mainGroup.channelsInGroup.add(channelInGroup)
                    // insertOrUpdate writes the whole group back, including its edited
                    // channelsInGroup list.
                    realm.insertOrUpdate(mainGroup)
                }
            }
    }
}
