/*
 * Applies one item selection to the hero banner, with the render call wrapped in runSafely.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import com.solsanor.iptv.utils.runSafely
import uistate.ItemSelection

internal class SelectionCollector(private val fragment: SeriesFragment) {
    suspend fun run(selection: ItemSelection) {
        runSafely { BannerSelectionApplier(fragment, selection).run() }
    }
}
