/*
 * Saves the current group under a new name, writes the saved group back as the current one, then
 * reloads groups on the main thread.
 */
package app.captions

import app.media.model.ChannelGroup
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.utils.runOnMain

suspend fun saveGroupLambda(groupDetailsFragment: GroupDetailsFragment, value: String) {
    // Returns without saving when the current value is null or is not a ChannelGroup.
    val group = groupDetailsFragment.currentGroup.value as? ChannelGroup ?: return
    groupDetailsFragment.currentGroup.value = groupDetailsFragment.channelResolver.value.save(
        group = group.copy(
            name = value
        )
    )
    runOnMain {
        reloadGroupLambda(groupDetailsFragment)
    }
}
