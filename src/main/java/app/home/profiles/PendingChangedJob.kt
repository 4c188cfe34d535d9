/*
 * Builds the two recently watched home rows, one for pending movies and series and one for pending
 * channels, and publishes them on viewModel.rows. run() loads the pending items from the resolvers
 * and wraps any non-empty result in a ChannelItem whose flow emits those items. It then sets the
 * row field and calls refresh(), VOD first and channels second. An empty result stores null in the
 * row field.
 */
package app.home.profiles

import com.solsanor.iptv.scenes.tabs.fragments.main.MainViewModel
import com.studio.jplayflix.R
import kotlinx.coroutines.flow.flow
import app.rows.ChannelItem
import app.rows.ItemStyle

class PendingChangedJob(
    private val viewModel: MainViewModel,
) {
    private val repo get() = viewModel

    suspend fun run() {
        // ── VOD / Series ──────────────────────────────────────────────────────
        val seriesListRaw = repo.seriesResolver.loadPending().ifEmpty { null }  ?: emptyList()
        val movieListRaw  = repo.movieResolver.loadPending().ifEmpty { null }  ?: emptyList()

        // Sorting is stable, so items with equal last-played dates keep movies ahead of series.
        val allVod = (movieListRaw + seriesListRaw)
            .sortedWith(RecentOrderComparator(viewModel))
            .ifEmpty { null }

        // The VOD row captures this sorted list, and its flow emits that same snapshot on every
        // collection without reloading.
        val pendingVodRow = allVod
            ?.let {
                ChannelItem(
                    key            = "pending_vod",
                    name          = viewModel.context.getString(R.string.recently_watched),
                    flow      = flow {
                        VodItemsEmitter(it).emitTo(this)
                    },
                    type         = ItemStyle.Simple,
                    loadingPlaceholder = true,
                    size      = ChannelItem.ItemSize.Small
                )
            }

        // Each row is set before its own refresh, so the VOD row can show before the channel
        // lookup finishes.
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
                    key            = "pending_channels",
                    name          = viewModel.context.getString(R.string.recently_watched),
                    flow      = flow { PendingChannelsEmitter(viewModel).emitTo(this) },
                    type         = ItemStyle.Simple,
                    loadingPlaceholder = true,
                    size      = ChannelItem.ItemSize.Small
                )
            }

        viewModel.rows.channelRow = pendingRow?.copy(loadingPlaceholder = true)
        viewModel.rows.let { it.refresh() }
    }
}
