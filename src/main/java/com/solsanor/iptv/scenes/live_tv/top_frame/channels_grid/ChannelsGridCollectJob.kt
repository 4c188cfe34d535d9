/*
 * Suspend function object that, when run in a coroutine, watches the fragment's focused-channel
 * state.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ChannelsGridCollectJob(
    private val model: LiveTvViewModel,
    private val fragment: ChannelsGridFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the ChannelsDelayedJob run for an older value as soon as a newer
        // value arrives.
        return fragment.focusedChannelState.collectLatest(ChannelsDelayedJob(model, fragment))
    }
}
