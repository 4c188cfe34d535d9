package livetv

import app.media.model.GroupId
import com.solsanor.iptv.scenes.live_tv.fragments.ChannelDetailsDialog
import fr.selleren.domain.entities.Channel

/**
 * The channel details dialog's tertiary action: takes [channel] out of the user group [key]. The
 * dialog then holds no group, so it offers adding the channel to a group again.
 */
class ChannelGroupJob(
    private val dialog: ChannelDetailsDialog,
    private val key: GroupId.GroupUUID,
    private val channel: Channel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        dialog.channelResolver.removeFromGroup(key.asString(), channel)
        dialog.groupState.value = null
    }
}
