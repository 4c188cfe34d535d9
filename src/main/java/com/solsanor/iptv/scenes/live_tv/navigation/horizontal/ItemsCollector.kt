package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import app.captions.ItemDiffCallback
import com.solsanor.iptv.utils.runOnMain as withMainUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs until the calling scope is cancelled.
 */
class ItemsCollector(
    private val fragment: HorizontalNavFragment,
    private val viewModel: Lazy<LiveTvViewModel>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest drops an unfinished adapter update when a newer category list arrives, so a
        // stale list never overwrites a newer one.
        viewModel.value.categories.collectLatest { list ->
            withMainUpdate { fragment.channelAdapter.setItems(list, ItemDiffCallback()) }
        }
    }
}
