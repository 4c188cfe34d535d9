/*
 * Wraps viewModel.selectSource(item) as a suspend block with a CoroutineScope receiver; nothing
 * runs until it is invoked.
 */
package app.livetv

import app.livetv.header.ChannelItem
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.CoroutineScope

internal fun selectSourceBlock(viewModel: LiveTvViewModel, item: ChannelItem): suspend CoroutineScope.() -> Unit = {
    viewModel.selectSource(item)
}
