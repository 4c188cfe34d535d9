package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.delay
import app.livetv.header.ChannelItem

class DelayedSelectionHandler(
    private val viewModel: Lazy<LiveTvViewModel>
) : suspend (ChannelItem) -> Unit {

    override suspend fun invoke(item: ChannelItem) {
        // Wait briefly so that fast focus changes do not select every item passed over
        delay(350L)
        viewModel.value.selectChannel(item)
    }
}
