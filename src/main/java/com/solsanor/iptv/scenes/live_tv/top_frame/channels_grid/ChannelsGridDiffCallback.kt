/*
 * Leanback diff callback that reports no pair of items as the same, so every old and new entry
 * counts as different.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import androidx.leanback.widget.DiffCallback as DiffUtilCallback

class ChannelsGridDiffCallback : DiffUtilCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
