/*
 * Waits on the view model's restart requests and restarts the fragment's player after a two-second
 * pause.
 */
package com.solsanor.iptv.scenes.vod_player

import com.solsanor.iptv.utils.runSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlin.time.Duration.Companion.seconds

/**
 * Restarts the player two seconds after each restart request of the [VodPlayerViewModel].
 */
class RestartJobCollector(
    private val fragment: VodPlayerFragment,
    private val model: VodPlayerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.restartRequests.collectLatest {
            // Because collectLatest cancels this wait when a newer request arrives, a burst of
            // requests yields one restart, two seconds after the last.
            delay(2.seconds)

            runSafely {
                fragment.requirePlayer().restart()
            }
        }
    }
}
