/*
 * Collects the injected loading source and applies each value as the view model's profile,
 * cancelling an unfinished switch when a newer value arrives.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import di.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.ui.LoadingStateSource

internal class SeriesFragmentLaunchRestartableJobsClosure3(
    private val model: SeriesViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val utils: LoadingStateSource by inject()
        utils.loading.collectLatest { ProfileApplier(model).run(it) }
    }
}
