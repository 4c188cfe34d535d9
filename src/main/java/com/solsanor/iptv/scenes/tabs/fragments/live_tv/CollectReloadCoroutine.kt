/*
 * Runs the view model's refresh for every refresh request from the lazily created source;
 * collectLatest cancels an unfinished call once a newer request arrives.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.ui.LoadingStateSource
import kotlin.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CollectReloadCoroutine(
    private val model: HomeLiveTvViewModel,
    private val source: Lazy<LoadingStateSource>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.value.refreshRequests.collectLatest { reloadCoroutine(model) }
    }
}
