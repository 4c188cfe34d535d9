/*
 * Collects the view model's playables and, half a second after each one, runs PlaybackLaunchJob15
 * for it on the main thread.
 */
package com.solsanor.iptv.scenes.vod_player

import com.solsanor.iptv.utils.runOnMainThread
import fr.selleren.domain.entities.Playable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class PlayableFlowCollector(
    private val fragment: VodPlayerFragment,
    private val model: VodPlayerViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a pending delay when a newer playable arrives, so rapid changes
        // launch only the last.
        model.playables.collectLatest { playable: Playable ->
            delay(500)
            runOnMainThread(PlaybackLaunchJob15(fragment, playable))
        }
    }
}
