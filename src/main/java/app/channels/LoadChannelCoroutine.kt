/*
 * Resets the channel filter to None, then asks the lazily obtained view model to load the given
 * channel.
 */
package app.channels

import app.livetv.header.ChannelFilter
import app.livetv.header.ChannelItem
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel

suspend fun LoadChannelCoroutine(channelItem: ChannelItem, viewModel: Lazy<LiveTvViewModel>) {
    viewModel.value.channelFilter.value = ChannelFilter.None
    viewModel.value.loadChannel(channelItem)
}
