package app.realm.queries

import app.realm.equalToCaseSensitive
import fr.selleren.data.realm.entities.RealmChannelInGroup
import fr.selleren.data.realm.entities.RealmGroup
import fr.selleren.domain.entities.Channel
import io.realm.Realm
import io.realm.RealmList
import java.time.Instant
import java.util.UUID

/**
 * Adds a channel to a group, creating the group first when none matches the given id.
 */
class AddChannelToGroupTransaction(
    private val groupId: String,
    private val channel: Channel
) : (Realm) -> Unit {
    override fun invoke(db: Realm) {
        val query = db.where(RealmGroup::class.java)
        query.equalToCaseSensitive(GroupIdProperty, groupId)
        var group = query.findFirst()
        if (group == null) {
            // When no group has this id, a new group is created under the requested id.
            group = db.createObject(RealmGroup::class.java, groupId)
            group.label = "Group"
            group.sortIndex = 0
            group.ordering = System.currentTimeMillis()
            group.channels = RealmList()
        }
        // A channel is only added once to the same group
        if (group.channels.none { it.channelId == channel.id }) {
            val newChannel = RealmChannelInGroup().apply {
                groupId = UUID.randomUUID().toString()
                channelId = channel.id
                // The requested group id is stored in the entry's name field, while the entry's
                // own groupId is a fresh random value.
                name = this@AddChannelToGroupTransaction.groupId
                order = Instant.now().toEpochMilli()
                visible = false
            }
            group.channels.add(newChannel)
            db.copyToRealmOrUpdate(group)
        }
    }
}
