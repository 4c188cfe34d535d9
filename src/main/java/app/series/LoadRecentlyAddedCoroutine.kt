/*
 * Builds the recently added series row. It fetches the latest items, orders them newest first,
 * emits that list once through a flow inside a medium channel row, and then refreshes the
 * sections.
 */
package app.series

import fr.selleren.domain.resolvers.FetchMode
import app.rows.ChannelItem
import app.rows.ItemType
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesViewModel
import com.studio.jplayflix.R
import kotlinx.coroutines.flow.flowOf

suspend fun SeriesViewModel.loadRecentlyAdded() {
    val items = resolver.latest(null, FetchMode.Recent)
        .sortedWith(RecentlyAddedComparator())

    // An empty result sets the row to null rather than showing an empty row.
    sections.recentlyAdded = if (items.isEmpty()) null else {
        flowOf(items).let {
            ChannelItem(
                key = "RecentlyAddedSeries",
                name = context.getString(R.string.recently_added),
                flow = it,
                type = ItemType.Simple,
                true,
                size = ChannelItem.Size.Medium
            )
        }
    }

    sections.refresh()
}
