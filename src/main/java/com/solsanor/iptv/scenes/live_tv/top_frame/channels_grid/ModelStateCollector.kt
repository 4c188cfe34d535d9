/*
 * Collects the view model's channelsFlow into a NavigationItemFlow that wraps the fragment's
 * channelsState, but only after checking that the given scope is still active.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import app.channels.NavigationItemFlow
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineScope

class ModelStateCollector(
    private val model: LiveTvViewModel,
    private val fragment: ChannelsGridFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val channels = fragment.channelsState
        // Throws CancellationException if the scope is already cancelled, so collection never
        // starts.
        scope.ensureActive()
        model.channelsFlow.collect(NavigationItemFlow(channels))
    }
}
