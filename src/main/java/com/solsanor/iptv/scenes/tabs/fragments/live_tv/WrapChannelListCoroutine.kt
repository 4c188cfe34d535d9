package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.livetv.header.ChannelItem
import app.series.SeriesGroupData
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem

/** Wraps a channel list into [SeriesGroupData] for the given group. */
class WrapChannelListCoroutine(
    private val group: GroupItem,
) : suspend (List<ChannelItem>) -> SeriesGroupData {
    /**
     * The list is passed through unchanged, so an empty list gives empty group data.
     */
    override suspend fun invoke(items: List<ChannelItem>): SeriesGroupData = SeriesGroupData(group, items)
}
