package app.tabs.bridge

import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvViewModel
import com.studio.jplayflix.R
import kotlinx.coroutines.flow.h_2
import w7.ChannelItem
import w7.RowStyle

class LoadRecentlyAddedCoroutine(private val viewModel: HomeLiveTvViewModel) {

    suspend operator fun invoke() {
        val repo = viewModel.channelResolver.localRepository
        val channels = repo.getRecentlyAdded(null)

        // An empty result sets the row to null, so no empty "recently added" row is shown.
        viewModel.rowState.recentlyAdded =
            if (channels.isNotEmpty()) {
                val name = viewModel.appContext.value.getString(R.string.recently_added)
                ChannelItem(
                    id = "RecentlyAddedChannels",
                    name = name,
                    channels = h_2(channels),
                    style = RowStyle.Simple,
                    showItemLabels = true,
                    channelCardSize = ChannelItem.CardSize.Small
                )
            } else {
                null
            }

        // Runs in both branches so a removed row disappears too.
        viewModel.rowState.update()
    }
}
