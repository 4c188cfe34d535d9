/*
 * Replaces the channel-set adapter's items with the given list and passes the shared
 * itemDiffCallback as the comparison between old and new items.
 */
package com.solsanor.iptv.scenes.catchup

import com.solsanor.iptv.utils.itemDiffCallback as defaultDiffCallback
import app.media.model.ChannelSet

class ChannelSetApplier(
    private val fragment: ReplayableChannelsFragment,
    private val channelSets: List<ChannelSet>
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.profilesAdapter.setItems(channelSets, defaultDiffCallback)
    }
}
