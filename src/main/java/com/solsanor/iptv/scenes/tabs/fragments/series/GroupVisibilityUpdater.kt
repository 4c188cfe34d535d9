package com.solsanor.iptv.scenes.tabs.fragments.series

import com.solsanor.iptv.utils.runSafely

internal class GroupVisibilityUpdater(private val fragment: SeriesFragment, private val width: Float) {
    suspend fun run(visible: Boolean) {
        // A failure while applying visibility is handled by runSafely instead of ending the
        // collection.
        runSafely { applyGroupVisibility(fragment, visible, width) }
    }
}
