/*
 * Builds the trending series row. Each resolver result is cast to SeriesItem and paired with its
 * list position. The list is emitted once through a flow inside a medium channel row, and the
 * sections are then refreshed.
 */
package app.series

import app.media.model.SeriesItem
import app.rows.ChannelItem
import items.IndexedItem
import app.rows.ItemType
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesViewModel
import com.studio.jplayflix.R
import kotlinx.coroutines.flow.flowOf

suspend fun SeriesViewModel.loadTrending() {
    val trending = resolver.trending()
        .mapIndexed { index, item -> IndexedItem(index, item as SeriesItem) }

    // With no trending items, the row is set to null, so no empty row is built.
    sections.trending = if (trending.isEmpty()) null else {
        flowOf(trending).let {
            ChannelItem(
                key = "TrendingSeries",
                name = context.getString(R.string.trending_series),
                flow = it,
                type = ItemType.Simple,
                true,
                size = ChannelItem.Size.Medium
            )
        }
    }

    sections.refresh()
}
