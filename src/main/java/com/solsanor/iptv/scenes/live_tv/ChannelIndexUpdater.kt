package com.solsanor.iptv.scenes.live_tv

import common.identityKey
import app.livetv.header.ChannelFilter

/**
 * When the channel filter returns to `None`, re-selects the EPG row that matches the current play data.
 */
internal class ChannelIndexUpdater(private val model: LiveTvViewModel) : suspend (ChannelFilter) -> Unit {
    override suspend fun invoke(filter: ChannelFilter) {
        // Only a return to None re-selects; any other filter leaves the selection unchanged.
        if (filter != ChannelFilter.None) {
            return
        }
        val playData = model.replayState.value ?: return
        val epgs = model.channelEpgs.value
        when (playData.type.ordinal) {
            // the first two play types are not expected here
            0, 1 -> error("Invalid state")
            2 -> {
                val index = model.findCurrentIndex(epgs)
                // Guards against an out-of-range result so selectedIndex always points into epgs.
                if (index >= 0 && index < epgs.size) {
                    model.selectedIndex.value = index
                }
            }
            3 -> {
                // indexOfFirst gives -1 when no EPG matches, so the old selection is kept.
                val index = epgs.indexOfFirst { identityKey(it) == playData.epgId }
                if (index >= 0 && index < epgs.size) {
                    model.selectedIndex.value = index
                }
            }
        }
    }
}
