package com.solsanor.iptv.scenes.live_tv.fragments

import app.livetv.header.ChannelItem

// Picks the alternative list when the flag is set, otherwise the primary one.
class ChannelListMerger() : suspend (Boolean, List<ChannelItem>, List<ChannelItem>) -> List<ChannelItem> {
    /**
     * No merging happens; exactly one input list is returned unchanged.
     */
    override suspend operator fun invoke(
        swap: Boolean,
        primary: List<ChannelItem>,
        alternative: List<ChannelItem>,
    ) = if (swap) {
        alternative
    } else {
        primary
    }
}
