package app.rows

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The rows of a films or series section. Each loader (recently watched, watchlist, trending,
 * recently added, categories) sets its own row and publishes; the section shows them in this order,
 * a null row taking no place.
 */
class RowsBuilder {
    var recentlyWatchedRow: ChannelItem? = null
    var favoritesRow: ChannelItem? = null
    var trending: ChannelItem? = null
    var recentlyAdded: ChannelItem? = null
    var categoryRows: List<ChannelItem> = emptyList()

    private val state = MutableStateFlow<List<ChannelItem>>(emptyList())

    /** The rows on screen. */
    val rows: StateFlow<List<ChannelItem>> get() = state

    /** Publishes the rows as they stand now. */
    fun publish() {
        state.value = listOfNotNull(recentlyWatchedRow, favoritesRow, trending, recentlyAdded) + categoryRows
    }

    fun update() = publish()
    fun refresh() = publish()
}
