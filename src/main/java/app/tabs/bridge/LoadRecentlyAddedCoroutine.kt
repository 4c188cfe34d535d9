/*
 * Builds the recently added row for the live TV screen and stores it in the row state. Channels
 * come from the local repository. An empty result sets the row to null. Otherwise the channels are
 * wrapped in a one-shot flow inside a small, simple-style row keyed RecentlyAddedChannels.
 * update() runs in both cases, after the field is set.
 */
package app.tabs.bridge

import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvViewModel
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf as h_2
import app.rows.ChannelItem
import app.rows.RowStyle

class LoadRecentlyAddedCoroutine(private val viewModel: HomeLiveTvViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repo = viewModel.channelResolver.localRepository
        val channels = repo.findRecentlyAdded(null)

        viewModel.rowState.recentlyAdded =
            if (channels.isNotEmpty()) {
                val name = viewModel.appContext.value.getString(R.string.recently_added)
                ChannelItem(
                    key = "RecentlyAddedChannels",
                    name = name,
                    flow = h_2(channels),
                    type = RowStyle.Simple,
                    loadingPlaceholder = true,
                    size = ChannelItem.CardSize.Small
                )
            } else {
                null
            }

        viewModel.rowState.update()
    }
}
