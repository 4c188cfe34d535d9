/*
 * Suspending collector that pushes each emitted channel list into the fragment's adapter on the
 * main thread, diffed through itemDiffCallback.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.livetv.header.ChannelItem
import com.solsanor.iptv.utils.itemDiffCallback
import com.solsanor.iptv.utils.runOnMainThread

class ChannelListCollector(private val fragment: GroupDetailsFragment) : suspend (List<ChannelItem>) -> Unit {
    override suspend operator fun invoke(list: List<ChannelItem>) {
        runOnMainThread {
            fragment.adapter.setItems(list, itemDiffCallback)
        }
    }
}
