/*
 * Collects the view model's group list and hands each emission to the fragment's groups adapter on
 * the main context, diffed with itemDiffCallback. Because collectLatest is used, a newer list
 * cancels an apply of an older one that has not finished switching to the main context.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import com.solsanor.iptv.utils.itemDiffCallback
import com.solsanor.iptv.utils.withMainContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LiveTvListCollector(
    private val fragment: HomeLiveTvFragment,
    private val model: HomeLiveTvViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the groupItems flow completes or the calling coroutine is cancelled, so the
     * caller controls how long it runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        collectGroupItems(model)
    }

    private suspend fun collectGroupItems(model: HomeLiveTvViewModel) {
        model.groupItems.collectLatest { forwardGroupItems(it) }
    }

    private suspend fun forwardGroupItems(groups: List<GroupItem>) {
        withMainContext { applyGroupItems(groups) }
    }

    private fun applyGroupItems(groups: List<GroupItem>) {
        fragment.groupsAdapter.setItems(groups, itemDiffCallback)
    }
}
