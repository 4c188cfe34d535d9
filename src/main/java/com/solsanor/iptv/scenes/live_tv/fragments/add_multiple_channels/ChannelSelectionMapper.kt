package com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels

import app.livetv.header.ChannelItem

/** Marks every channel whose id is in the selected set. */
class ChannelSelectionMapper : suspend (List<ChannelItem>, Set<Any?>) -> List<ChannelItem> {

    /**
     * Keeps every item and its order; only the channel's isSelected flag changes. An empty
     * selected set clears every flag.
     */
    override suspend fun invoke(channels: List<ChannelItem>, selectedIds: Set<Any?>): List<ChannelItem> =
        channels.map { item ->
            item.copy(isSelected = selectedIds.contains(item.id))
        }
}
