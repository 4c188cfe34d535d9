/*
 * Collects UI states for the live TV hero banner and animates its views to match, on the main
 * context. Each state starts three animations: content fades by visible, background dims while any
 * horizontal offset is set, and texts slide by translationX.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import com.solsanor.iptv.utils.withMainContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class LiveTvStateCollector(
    private val states: Flow<HomeLiveTvFragment.LiveTvUiState>,
    private val fragment: HomeLiveTvFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        collectLiveTvState(states)
    }

    private suspend fun collectLiveTvState(states: Flow<HomeLiveTvFragment.LiveTvUiState>) {
        states.collectLatest { applyLiveTvState(it) }
    }

    private suspend fun applyLiveTvState(uiState: HomeLiveTvFragment.LiveTvUiState) {
        withMainContext { animateLiveTvAlpha(uiState) }
    }

    private fun animateLiveTvAlpha(uiState: HomeLiveTvFragment.LiveTvUiState) {
        // States that arrive while no binding is prepared are dropped without animating.
        val heroBanner = fragment.bindingPrepared?.heroBanner ?: return
        heroBanner.content
            .animate()
            .alpha(if (uiState.visible) 1f else 0f)
            .start()
        heroBanner.background
            .animate()
            .alpha(if (uiState.translationX != 0f) 0.35f else 1f)
            .start()
        heroBanner.texts
            .animate()
            .translationX(uiState.translationX)
            .start()
    }
}
