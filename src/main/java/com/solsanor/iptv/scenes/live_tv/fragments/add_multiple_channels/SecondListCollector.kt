/*
 * Handles each emitted channel list by pausing 100 ms and then replacing the second adapter's
 * items inside withMainContext, letting contentDiffCallback decide which rows changed.
 */
package com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels

import com.solsanor.iptv.utils.contentDiffCallback
import com.solsanor.iptv.utils.withMainContext
import kotlinx.coroutines.delay
import app.livetv.header.ChannelItem

class SecondListCollector(
    private val fragment: MultipleChannelSelectionFragment
) : suspend (List<ChannelItem>) -> Unit {

    override suspend fun invoke(channels: List<ChannelItem>) {
        delay(100L)
        withMainContext {
            fragment.secondAdapter.setItems(channels, contentDiffCallback)
        }
    }
}
