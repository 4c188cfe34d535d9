package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.delay
import app.media.model.Item

class DelayedSelectionHandler(
    private val viewModel: Lazy<LiveTvViewModel>
) : suspend (Item) -> Unit {

    override suspend fun invoke(item: Item) {
        // Wait briefly so that fast focus changes do not select every item passed over
        delay(350L)
        viewModel.value.selectItem(item)
    }
}
