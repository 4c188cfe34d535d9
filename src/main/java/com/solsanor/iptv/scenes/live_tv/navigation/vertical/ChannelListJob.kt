/*
 * Streams the view model's channelList into CollectChannelList with collectLatest, so a newer list
 * cancels a handler still working on an older one.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeGetChannelList(
    viewModelRef: Lazy<LiveTvViewModel>,
    fragment: VerticalNavFragment
) {
    viewModelRef.getViewModel()
        .channelList
        .collectLatest(CollectChannelList(fragment))
}
