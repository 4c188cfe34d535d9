package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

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
		// Selection is skipped when the grid is hidden at the end of the delay.
		if (!fragment.isHidden)
			model.selectItem(event)
	}
}
