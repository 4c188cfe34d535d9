package com.solsanor.iptv.scenes.tabs.fragments.series

import di.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.vod.resolvers.ServerRepository

class LaunchRestartableJobsBlock(
    private val model: SeriesViewModel,
) {
    // Runs in the given scope until it is cancelled and forwards each server list to the view model
    suspend operator fun invoke(scope: CoroutineScope) {
        val resolver: ServerRepository by inject()
        // collectLatest cancels the update still running when a newer server list arrives, so only
        // the latest list finishes.
        resolver.observeServers().collectLatest { value ->
            model.updateServers(value)
        }
    }
}
