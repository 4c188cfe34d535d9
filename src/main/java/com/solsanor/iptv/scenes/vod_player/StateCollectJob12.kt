/*
 * Collects the view model's controls visibility and applies each value to the fragment through
 * ControlsVisibilityAction, wrapped in runSafely.
 */
package com.solsanor.iptv.scenes.vod_player

import app.vodplayer.Visibility
import com.solsanor.iptv.utils.runSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StateCollectJob12(
    private val fragment: VodPlayerFragment,
    private val model: VodPlayerViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished block when a newer visibility value arrives.
        model.controlsVisibility.collectLatest { value: Visibility ->
            runSafely(ControlsVisibilityAction(value, fragment))
        }
    }
}
