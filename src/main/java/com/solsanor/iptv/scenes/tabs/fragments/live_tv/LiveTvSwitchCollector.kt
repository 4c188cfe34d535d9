/*
 * Watches the selected group and shows its data in either the grid or the rows adapter, clearing
 * the other. The 300 ms delay runs inside collectLatest, so a newer selection cancels the pending
 * apply.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import com.solsanor.iptv.utils.replaceDiffCallback
import com.solsanor.iptv.utils.withMainContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import app.series.SeriesGroupData

class LiveTvSwitchCollector(
    private val fragment: HomeLiveTvFragment,
    private val model: HomeLiveTvViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        collectSwitchEvents(model)
    }

    private suspend fun collectSwitchEvents(model: HomeLiveTvViewModel) {
        model.selectedGroup.collectLatest { switchLiveTvGroup(it) }
    }

    private suspend fun switchLiveTvGroup(seriesGroup: SeriesGroupData?) {
        // Short pause so that rapid group changes only apply the latest one
        delay(300L)
        withMainContext { applyLiveTvSwitch(seriesGroup) }
    }

    private fun applyLiveTvSwitch(seriesGroup: SeriesGroupData?) {
        // A null selection, a null group or a null layout all take the null branch and clear both
        // adapters. Layout values not matched below leave both adapters unchanged.
        when (seriesGroup?.group?.getLayout()) {
            null -> {
                fragment.rowsAdapter.clear()
                fragment.gridAdapter.clear()
            }
            // The other adapter is cleared first, so only one layout holds items after a switch.
            GroupItem.GroupLayout.Grid -> {
                fragment.rowsAdapter.clear()
                // The !! holds because a non-null layout means seriesGroup was non-null. The grid
                // gets no diff callback, while rows are diffed with replaceDiffCallback.
                fragment.gridAdapter.setItems(seriesGroup!!.data, null)
            }
            GroupItem.GroupLayout.Rows -> {
                fragment.gridAdapter.clear()
                fragment.rowsAdapter.setItems(seriesGroup!!.data, replaceDiffCallback)
            }
            else -> {}
        }
    }
}
