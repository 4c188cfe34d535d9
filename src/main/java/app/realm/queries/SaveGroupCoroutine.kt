/*
 * Upserts a channel group through UpsertGroupAction inside a Realm write, then rereads the stored
 * RealmGroup by the same UUID and maps it back to a ChannelGroup.
 */
package app.realm.queries

import app.realm.realm
import app.media.model.groupId

import app.di.ListMapper
import app.media.model.ChannelGroup
import app.media.model.ChannelSetIdentifier
import app.realm.equalToCaseSensitive
import app.realm.write
import fr.selleren.data.realm.entities.RealmGroup
import fr.selleren.data.realm.repositories.RealmChannelRepository

class SaveGroupCoroutine(
    private val repository: RealmChannelRepository,
    private val channelSet: ChannelGroup,
) {
    suspend fun invoke(): ChannelGroup {
        repository.realm.realm.write(UpsertGroupAction(channelSet))
        // Throws when groupId is not a GroupUUID or when no group with that UUID exists after the
        // write.
        val channelGroup: RealmGroup = repository.realm.realm
            .where(RealmGroup::class.java)
            .equalToCaseSensitive(GroupKeyProperty, (channelSet.groupId as ChannelSetIdentifier.GroupUUID).uuid)
            .limit(1)
            .findFirst()!!
        // The ordering value stored when the group was first created is passed through
        // ListMapper.parseDate.
        return ChannelGroup(
            ChannelSetIdentifier.GroupUUID(channelGroup.id),
            channelGroup.label,
            ListMapper.parseDate(channelGroup.ordering),
            false,
        )
    }
}
