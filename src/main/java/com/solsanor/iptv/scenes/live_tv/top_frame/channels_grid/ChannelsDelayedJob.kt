package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import app.livetv.header.ChannelFilter
import app.media.model.Item
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.delay

class ChannelsDelayedJob(
	private val model: LiveTvViewModel,
	private val fragment: ChannelsGridFragment
) : suspend (Item?) -> Unit {

	override suspend fun invoke(event: Item?) {
		// Wait briefly before handing the item to the view model
		delay(350)
		// Selection is skipped unless the grid is the panel shown at the end of the delay (the panels
		// are shown by their container, never as fragments, so isHidden stays false).
		if (model.channelFilter.value == ChannelFilter.ChannelsGrid)
			model.selectItem(event)
	}
}
