/*
 * Follows the view model's selection state and pushes the latest selection to the fragment's hero
 * banner.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import kotlinx.coroutines.flow.collectLatest

internal class ViewModelStateCollector(private val fragment: SeriesFragment, private val model: SeriesViewModel) {
    suspend fun run() {
        model.selectionState.collectLatest { selection -> SelectionCollector(fragment).run(selection) }
    }
}
