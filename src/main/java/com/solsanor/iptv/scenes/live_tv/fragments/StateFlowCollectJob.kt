package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.withUiContext
import kotlinx.coroutines.flow.collect

class StateFlowCollectJob(
    private val model: LiveTvViewModel,
    private val fragment: LiveTvFragment,
) {
    /**
     * Suspends for as long as selectedChannel keeps emitting, and applies each item on the UI
     * context.
     */
    suspend fun run() {
        model.selectedChannel.collect { itemToApply ->
            withUiContext(ChannelInfoUpdater(fragment, itemToApply))
        }
    }
}
