/*
 * Creates or updates a RealmGroup keyed by the group's UUID inside the Realm it is given. A new
 * group starts at sortIndex 0, with ordering set to the creation date in epoch milliseconds. On
 * every call the label is refreshed and count is set to the current time.
 */
package app.realm.queries

import app.media.model.ChannelGroup
import app.media.model.ChannelSetIdentifier
import app.media.model.groupId
import app.media.model.groupName
import app.realm.equalToCaseSensitive
import fr.selleren.data.realm.entities.RealmGroup
import io.realm.Realm
import kotlinx.datetime.Clock

/**
 * Crée ou met à jour un groupe.
 *
 * @param channelSet Les données du groupe.
 */
class UpsertGroupAction(
    private val channelSet: ChannelGroup,
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        // The cast throws ClassCastException when groupId is not a GroupUUID.
        var channelGroup: RealmGroup? = realm.where(RealmGroup::class.java)
            .equalToCaseSensitive(GroupUuidProperty, (channelSet.groupId as ChannelSetIdentifier.GroupUUID).uuid)
            .findFirst()

        val label = channelSet.groupName
        if (channelGroup == null) {
            channelGroup = realm.createObject(
                RealmGroup::class.java,
                (channelSet.groupId as ChannelSetIdentifier.GroupUUID).uuid,
            )
            channelGroup.sortIndex = 0
            channelGroup.ordering = channelSet.creationDate.toEpochMilliseconds()
            channelGroup.label = label
        }
        // The label is written again so that existing groups pick up a renamed label; new groups
        // already got it above.
        channelGroup.label = label
        // count receives a timestamp in epoch milliseconds, not a number of items.
        channelGroup.count = Clock.System.now().toEpochMilliseconds()
        realm.insertOrUpdate(channelGroup)
    }
}
