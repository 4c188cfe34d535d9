/*
 * Takes each emitted list of channel sets and passes it to runOnMain inside a ChannelSetApplier,
 * which then updates the fragment's adapter.
 */
package com.solsanor.iptv.scenes.catchup

import com.solsanor.iptv.utils.runOnMain
import app.media.model.ChannelSet

class ChannelListCollector(private val fragment: ReplayableChannelsFragment) : suspend (List<ChannelSet>) -> Unit {
    override suspend fun invoke(channelSets: List<ChannelSet>) {
        runOnMain(ChannelSetApplier(fragment, channelSets))
    }
}
