package com.solsanor.iptv.scenes.catchup

import di.inject
import app.tv.epg.collectEach
import app.ui.LoadingStateSource

suspend fun launchRestartableJobs(model: ReplayableChannelsViewModel) {
    // Resolved through dependency injection instead of being passed by the caller.
    val state: LoadingStateSource by inject()

    // Forward every emitted state to the view model
    state.flow.collectEach {
        model.applyState(it)
    }
}

/** The loading state (the playlist being loaded), as a flow of its changes. */
private val LoadingStateSource.flow get() = loading
