/*
 * For each cancel request, selects and then loads the profile held in the source's loading state.
 * That value must be a Profile or the cast throws, and a newer request cancels an older run.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.ui.LoadingStateSource
import kotlin.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Re-applies the current profile each time [LoadingStateSource.cancelRequests] emits. */
class CollectSelectionCoroutine(
    private val model: HomeLiveTvViewModel,
    private val source: Lazy<LoadingStateSource>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.value.cancelRequests.collectLatest {
                updateSelectionCoroutine(model, source)
            }
    }
}
