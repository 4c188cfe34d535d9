/*
 * Waits half a second, then shows the error dialog for the given throwable, with runSafely around
 * the dialog step.
 */
package com.solsanor.iptv.scenes.vod_player

import com.solsanor.iptv.utils.runSafely
import kotlinx.coroutines.delay

internal class ErrorCollector(
    private val fragment: VodPlayerFragment,
) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(e: Throwable) {
        // Under ErrorFlowCollector's collectLatest, a newer error cancels this wait, so only the
        // latest is shown.
        delay(500L)
        runSafely {
            ErrorDialogShower(fragment, e)()
        }
    }
}
