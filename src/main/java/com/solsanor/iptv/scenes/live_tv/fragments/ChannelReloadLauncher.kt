/*
 * In a coroutine launched on scope, marks the selected channel as watched, increments
 * refreshCounter and posts a UTC-timestamped refresh request; run then calls reload without
 * waiting for that coroutine.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import di.inject
import app.ui.LoadingStateSource
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import time.Timestamp as d
import java.time.Clock.systemUTC
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChannelReloadLauncher(
    private val scope: CoroutineScope,
    private val model: LiveTvViewModel
) {
    suspend fun run() {
        scope.launch {
            // selectedChannel must hold a value here, or !! throws inside the launched coroutine.
            model.channelResolver().addToWatched(model.selectedChannel.value!!.channel.id)
            model.refreshCounter.value++

            val utils: LoadingStateSource by inject()
            utils.refreshRequests.tryEmit(d(systemUTC().instant()))
        }

        model.reload()
    }
}
