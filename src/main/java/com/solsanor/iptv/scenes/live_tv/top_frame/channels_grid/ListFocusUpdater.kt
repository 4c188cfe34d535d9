/*
 * Pushes a new channel list into the fragment's vertical adapter and picks the callback by focus:
 * itemDiffCallback when the channels list has focus, and the fragment's scrollListener otherwise.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import com.solsanor.iptv.utils.itemDiffCallback as defaultCallback
import app.databinding.ChannelListBindingBase
import app.livetv.header.ChannelItem

class ListFocusUpdater(
    private val fragment: ChannelsGridFragment,
    private val items: List<ChannelItem>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val adapter = fragment.verticalAdapter
        // A null binding makes the focus check false, so scrollListener is used.
        val binding = fragment.binding as ChannelListBindingBase?
        val callback =
            if (binding?.channelsList?.hasFocus() == true) defaultCallback else fragment.scrollListener
        adapter.setItems(items, callback)
    }
}
