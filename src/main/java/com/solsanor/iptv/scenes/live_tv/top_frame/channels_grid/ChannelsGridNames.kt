package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import app.databinding.ChannelListBindingBase
import app.livetv.header.ChannelItem
import app.media.model.Item
import com.solsanor.iptv.ui.InspectableHorizontalGridView
import com.solsanor.iptv.ui.InspectableVerticalGridView
import hh.GridPreferences
import hh.LiveTvPreferences
import kotlin.math.roundToInt

// The channels grid names the views of its layout (fragment_channels_grid) by their role.

/** The channels of the selected category. */
val ChannelListBindingBase.verticalGrid: InspectableVerticalGridView get() = channels

/** The same channels grid, as the list updater names it. */
val ChannelListBindingBase.channelsList: InspectableVerticalGridView get() = channels

/** The playlists (profiles) row. */
val ChannelListBindingBase.profilesGrid: InspectableHorizontalGridView get() = profiles

/** The categories and groups row. */
val ChannelListBindingBase.horizontalGrid: InspectableHorizontalGridView get() = categories

/** [value] density-independent pixels in this fragment's pixels. */
internal fun ChannelsGridFragment.dp(value: Int): Int = (value * density).roundToInt()

/** Whether channel names are shown cleaned: the "hide channel prefixes" setting. */
internal val LiveTvPreferences.cleanChannelNames: Boolean get() = hideChannelPrefixes

/** Which sections the grid's categories row shows. */
internal val LiveTvPreferences.sectionVisibility: GridPreferences get() = gridPreferences

/** Whether the recently watched group is shown. */
internal val GridPreferences.showRecentlyWatched: Boolean get() = showRecent

/**
 * Selects [item] in [grid], the grid this adapter feeds; channels and categories are matched by id,
 * so a copy (a channel with a cleaned name) still matches. Nothing happens when the item isn't there.
 */
internal fun ArrayObjectAdapter.bind(grid: BaseGridView, item: Any?) {
    val index = (0 until size()).indexOfFirst { position ->
        val candidate = get(position)
        when {
            candidate is ChannelItem && item is ChannelItem -> candidate.id == item.id
            candidate is Item && item is Item -> candidate.id == item.id
            else -> candidate == item
        }
    }
    if (index >= 0) grid.selectedPosition = index
}
