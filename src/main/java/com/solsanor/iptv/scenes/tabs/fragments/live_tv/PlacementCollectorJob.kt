/*
 * Collects the editing flag and, for each value, runs a LiveTvTranslateAnimator built with the
 * fixed header offset on the main thread; collectLatest cancels the block for a value once a newer
 * one arrives.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import com.solsanor.iptv.utils.runOnMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class PlacementCollectorJob(
    private val flow: Flow<Boolean>,
    private val fragment: HomeLiveTvFragment,
    private val headerOffset: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest { editing ->
            runOnMain(
                LiveTvTranslateAnimator(
                    fragment,
                    editing,
                    headerOffset
                )
            )
        }
    }
}
