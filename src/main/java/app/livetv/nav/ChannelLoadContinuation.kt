/*
 * Selects the channel on the live TV view model, then reports it selected; a null item throws.
 */
package app.livetv.nav

import app.livetv.header.ChannelItem
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel

suspend inline fun loadChannel(viewModelRef: Lazy<LiveTvViewModel>, item: ChannelItem?) {
    viewModelRef.value.selectChannel(item!!)
    viewModelRef.value.onChannelSelected(true)
}
