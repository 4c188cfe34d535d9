/*
 * Asks the fragment's live TV view model to load info for one channel.
 */
package app.livetv.info

import app.livetv.header.ChannelItem
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.top_frame.info.CurrentPlayingChannelInfoFragment

class ChannelInfoLoaderJob(
  private val fragment: CurrentPlayingChannelInfoFragment,
  private val channel: ChannelItem
) {

  suspend fun run() {
    // Reading value creates the view model if needed, and a view model of another type throws
    // ClassCastException.
    with(fragment.viewModelLazy.value as LiveTvViewModel) {
      loadChannelInfo(channel)
    }
  }
}
