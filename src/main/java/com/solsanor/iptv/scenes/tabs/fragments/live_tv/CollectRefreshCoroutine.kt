/*
 * Runs the view model's retry for every retry request from the lazily created source;
 * collectLatest cancels an unfinished call once a newer request arrives.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.ui.LoadingStateSource
import kotlin.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CollectRefreshCoroutine(
    private val model: HomeLiveTvViewModel,
    private val source: Lazy<LoadingStateSource>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.value.retryRequests.collectLatest { refreshCoroutine(model) }
    }
}
