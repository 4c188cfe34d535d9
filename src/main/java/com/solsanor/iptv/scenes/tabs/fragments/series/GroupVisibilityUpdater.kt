package com.solsanor.iptv.scenes.tabs.fragments.series

import com.solsanor.iptv.utils.runOnMain
import com.solsanor.iptv.utils.runSafely

internal class GroupVisibilityUpdater(private val fragment: SeriesFragment, private val width: Float) {
    suspend fun run(visible: Boolean) {
        // A failure while applying visibility is handled by runSafely instead of ending the
        // collection.
        runSafely { applyGroupVisibility(fragment, visible, width) }
    }
}

/** Shows or hides the side list of groups on the main thread ([SeriesFragment.updateLateralMenu]). */
internal suspend fun applyGroupVisibility(fragment: SeriesFragment, visible: Boolean, width: Float) =
    runOnMain { fragment.updateLateralMenu(visible, width) }
