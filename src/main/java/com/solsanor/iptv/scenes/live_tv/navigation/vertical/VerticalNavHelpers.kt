package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ObjectAdapter
import app.livetv.header.ChannelsController
import com.solsanor.iptv.utils.itemDiffCallback
import kotlinx.coroutines.delay

/**
 * Selects [item] in [grid] once [adapter] holds it (the lists load after the selection is known):
 * waits for it, checking each 50 ms, so callers bound the wait with a timeout. A null item selects
 * nothing.
 */
internal suspend fun selectItem(adapter: ObjectAdapter, grid: BaseGridView, item: Any?) {
    item ?: return
    while (true) {
        val position = (0 until adapter.size()).indexOfFirst { position ->
            adapter.get(position)?.let { itemDiffCallback.areItemsTheSame(it, item) } == true
        }
        if (position >= 0) {
            grid.setSelectedPosition(position)
            return
        }
        delay(50L)
    }
}

/** Whether one of the three columns holds the focus. */
internal fun VerticalNavFragment.hasFocusInColumn(): Boolean =
    binding.profiles.hasFocus() || binding.categories.hasFocus() || binding.channels.hasFocus()

/** Drops the channel cards when the screen is destroyed. */
fun ChannelsController.release() = clear()

/** The view model behind a lazy lookup, under the name the list jobs read it. */
internal fun <VM> Lazy<VM>.getViewModel(): VM = value

/** The live TV display settings (channel names cleaned or not), under the name the list jobs read them. */
internal val app.core.AppPreferences.display: hh.LiveTvPreferences get() = liveTvPreferences
