package app.home.profiles

import com.solsanor.iptv.scenes.tabs.fragments.main.MainViewModel
import com.studio.jplayflix.R
import kotlinx.coroutines.flow.flow
import rows.ChannelItem
import rows.ItemStyle

class PendingChangedJob(
    private val viewModel: MainViewModel,
) {
    private val repo get() = viewModel

    suspend fun run() {
        // ── VOD / Series ──────────────────────────────────────────────────────
        val seriesListRaw = repo.seriesResolver.loadPending().ifEmpty { null }  ?: emptyList()
        val movieListRaw  = repo.movieResolver.loadPending().ifEmpty { null }  ?: emptyList()

        // Movies precede series before sorting, and sortedWith is stable, so on equal last-played
        // dates movies stay ahead of series.
        val allVod = (movieListRaw + seriesListRaw)
            .sortedWith(RecentOrderComparator(viewModel))
            .ifEmpty { null }

        // Null when there are no pending movies or series, which clears the row instead of showing
        // an empty one.
        val pendingVodRow = allVod
            ?.let {
                ChannelItem(
                    id            = "pending_vod",
                    name          = viewModel.context.getString(R.string.recently_watched),
                    itemList      = flow {
                        VodItemsEmitter(it).emitTo(this)
                    },
                    style         = ItemStyle.Simple,
                    highlightItem = true,
                    itemSize      = ChannelItem.ItemSize.Small
                )
            }

        // The VOD row is published and refreshed before the channels are loaded, so it appears
        // without waiting for the channel query.
        viewModel.rows.vodRow = pendingVodRow
        viewModel.rows.let { it.refresh() }

        // ── Chaînes ───────────────────────────────────────────────────────────
        // The row only appears when there are pending channels; its flow loads and sorts them again on collection.
        val pendingChannels = repo.channelResolver
            .loadPending()
            .ifEmpty { null }

        val pendingRow = pendingChannels
            ?.let {
                ChannelItem(
                    id            = "pending_channels",
                    name          = viewModel.context.getString(R.string.recently_watched),
                    itemList      = flow { PendingChannelsEmitter(viewModel).emitTo(this) },
                    style         = ItemStyle.Simple,
                    highlightItem = true,
                    itemSize      = ChannelItem.ItemSize.Small
                )
            }

        // A null row here removes the channels row from the home screen.
        viewModel.rows.channelRow = pendingRow?.copy(highlightItem = true)
        viewModel.rows.let { it.refresh() }
    }
}
