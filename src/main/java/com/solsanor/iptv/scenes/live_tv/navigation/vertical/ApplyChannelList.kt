/*
 * Replaces the categories adapter's contents with the given Item list, diffed via
 * ItemDiffCallback.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import app.captions.ItemDiffCallback
import app.media.model.Item

internal fun VerticalNavFragment.applyChannelList(items: List<Item>) {
    categoriesAdapter.setItems(items, ItemDiffCallback())
}
