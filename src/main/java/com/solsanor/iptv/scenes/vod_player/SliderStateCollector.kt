/*
 * Combines the player's duration and position flows into a played fraction and pushes each result
 * to the seek bar through SliderValueCollector.
 */
package com.solsanor.iptv.scenes.vod_player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class SliderStateCollector(
    private val fragment: VodPlayerFragment,
    private val model: VodPlayerViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * combine emits once both flows have emitted, and again on each change to either. For example,
     * 30s of 120s gives 0.25f.
     */
    override suspend operator fun invoke(scope: CoroutineScope) =
        combine(model.player.duration, model.player.position, SliderValueCombiner())
            .collectLatest { value ->
                SliderValueCollector(fragment)(value)
            }
}
