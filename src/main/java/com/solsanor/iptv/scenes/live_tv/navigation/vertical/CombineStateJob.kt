/*
 * Pairs the view model's channels and selectedChannel flows and collects the pairs through
 * ChannelsStateFlow into ChannelListCollector.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun combineChannelsState(
    viewModelRef: Lazy<LiveTvViewModel>,
    fragment: VerticalNavFragment,
) {
    val channelsFlow = viewModelRef.getViewModel().channels
    // Emits nothing until both flows have a value, then a fresh pair with the latest of each
    // whenever either one changes.
    val combined = channelsFlow
        .combine(viewModelRef.value.selectedChannel) { channels, selectedChannel ->
            Pair(channels, selectedChannel)
        }
    ChannelsStateFlow(combined)
        .collectLatest(ChannelListCollector(fragment))
}
