/*
 * Collects the fragment's itemSpacingState and hands each emitted value to an OffsetCollector
 * built with the given height; collect suspends for as long as the flow runs.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.CoroutineScope

class GridStateCollector(
    private val height: Int,
    private val fragment: ChannelsGridFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.itemSpacingState
            .collect(OffsetCollector(height, fragment))
    }
}
