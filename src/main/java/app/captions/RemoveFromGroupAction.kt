/*
 * Removes channel from the custom group identified by groupInfo, then clears the dialog's selected
 * group; a groupInfo that is not Custom makes the cast throw.
 */
package app.captions

import app.media.model.GroupId
import com.solsanor.iptv.scenes.live_tv.fragments.ChannelDetailsDialog
import fr.selleren.domain.entities.Channel

class RemoveFromGroupAction(
    private val view: ChannelDetailsDialog,
    private val groupInfo: GroupId,
    private val channel: Channel,
) {
    suspend fun invoke() {
        view.channelResolver.removeFromGroup((groupInfo as GroupId.Custom).uuid, channel)
        view.selectedGroup.value = null
    }
}
