/*
 * For each new channel list, runDelayed is first given a DelayBlock, and then runAndWait gets a
 * ListFocusUpdater for that list.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import com.solsanor.iptv.utils.runAndWait
import com.solsanor.iptv.utils.runDelayed
import app.livetv.header.ChannelItem

class ListCollector(
    private val fragment: ChannelsGridFragment
) : suspend (List<ChannelItem>) -> Unit {

    override suspend fun invoke(value: List<ChannelItem>) {
        runDelayed(DelayBlock())
        runAndWait(ListFocusUpdater(fragment, value))
    }
}
