package app.series

import fr.selleren.domain.resolvers.FetchMode
import app.rows.ChannelItem
import app.rows.ItemType
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesViewModel
import com.studio.jplayflix.R
import kotlinx.coroutines.flow.flowOf

private suspend fun SeriesViewModel.loadRecentlyAdded() {
    val items = resolver.recentlyAdded(null, FetchMode.Recent)
        .sortedWith(RecentlyAddedComparator())

    // An empty result sets the section to null rather than showing an empty row.
    sections.recentlyAdded = if (items.isEmpty()) null else {
        flowOf(items).let {
            ChannelItem(
                id = "RecentlyAddedSeries",
                name = context.value.getString(R.string.recently_added),
                items = it,
                type = ItemType.Simple,
                true,
                size = ChannelItem.Size.Medium
            )
        }
    }

    // Refresh runs in both cases so a row emptied since the last load disappears.
    sections.refresh()
}
