/*
 * Mirrors the view model's playlist items into the fragment's player items adapter, submitting
 * each emitted list as it arrives.
 */
package com.solsanor.iptv.scenes.vod_player

import app.player.PlayerItem
import com.solsanor.iptv.utils.runSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StateCollectJob13(
    private val fragment: VodPlayerFragment,
    private val model: VodPlayerViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.playlist.items.collectLatest { items: List<PlayerItem> ->
            runSafely {
                // Passes null as the second argument to submitList.
                fragment.playerItemsAdapter.submitList(items, null)
            }
        }
    }
}
