/*
 * Replaces the channels adapter's contents with the given ChannelItem list, diffed via
 * ItemDiffCallback.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import app.captions.ItemDiffCallback
import app.livetv.header.ChannelItem

internal fun VerticalNavFragment.applyCategoryList(items: List<ChannelItem>) {
    channelsAdapter.setItems(items, ItemDiffCallback())
}
