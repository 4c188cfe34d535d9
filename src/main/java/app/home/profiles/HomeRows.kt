package app.home.profiles

import android.content.Context
import app.media.model.Category
import app.media.model.SeriesItem
import app.rows.ChannelItem
import com.solsanor.iptv.scenes.tabs.fragments.main.MainViewModel
import com.studio.jplayflix.R
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.SeriesResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Instant

/**
 * The home screen's rows. Each builder (recently watched, watchlist, groups, trending, recently
 * added) sets its own rows and publishes; the screen shows them in this order, a null row taking no
 * place: recently watched films and series, then channels; the watchlist's films and series, then
 * channels; the user's channel groups; trending series, trending films; recently added.
 */
class HomeRows {
    var vodRow: ChannelItem? = null
    var channelRow: ChannelItem? = null
    var favoriteVod: ChannelItem? = null
    var favoriteChannels: ChannelItem? = null
    var groups: List<ChannelItem> = emptyList()
    var trendingSeries: ChannelItem? = null
    var trendingMovies: ChannelItem? = null
    var latestVod: ChannelItem? = null

    private val rows = MutableStateFlow<List<ChannelItem>>(emptyList())

    /** The rows on screen. */
    val state: StateFlow<List<ChannelItem>> get() = rows

    /** The categories of the current playlists, for the focused item's details. */
    val categories = MutableStateFlow<List<Category>>(emptyList())

    /** Publishes the rows as they stand now. */
    fun refresh() {
        rows.value = listOfNotNull(vodRow, channelRow, favoriteVod, favoriteChannels) +
            groups +
            listOfNotNull(trendingSeries, trendingMovies, latestVod)
    }

    fun update() = refresh()

    fun notifyChanged() = refresh()

    /** Drops the rows built from the previous playlists (trending and recently added). */
    fun resetSections() {
        trendingSeries = null
        trendingMovies = null
        latestVod = null
        refresh()
    }

    /** Drops the channel rows (recently watched, watchlist and groups). */
    fun resetChannels() {
        channelRow = null
        favoriteChannels = null
        groups = emptyList()
        refresh()
    }

    fun resetCategories() {
        categories.value = emptyList()
    }

    private var pendingMovies: List<SeriesItem> = emptyList()
    private var pendingSeries: List<SeriesItem> = emptyList()

    /** A change in the films reloads the recently watched films into the row already shown. */
    suspend fun updateMovies(resolver: MovieResolver, dateOf: (SeriesItem) -> Instant?) {
        pendingMovies = resolver.loadPending()
        refreshPendingVod(dateOf)
    }

    /** A change in the series reloads the recently watched series into the row already shown. */
    suspend fun updateSeries(resolver: SeriesResolver, dateOf: (SeriesItem) -> Instant?) {
        pendingSeries = resolver.loadPending()
        refreshPendingVod(dateOf)
    }

    // Films before series, then the most recently played first (stable, so films stay ahead on
    // equal dates); an item never played goes last. With no row shown there is nothing to reload.
    private fun refreshPendingVod(dateOf: (SeriesItem) -> Instant?) {
        val row = vodRow ?: return
        val items = (pendingMovies + pendingSeries).sortedWith { a, b -> compareValues(dateOf(b), dateOf(a)) }
        vodRow = row.copy(flow = flow { VodItemsEmitter(items).emitTo(this) })
        refresh()
    }

    /** A change in the channels reloads the recently watched channels into the row already shown. */
    suspend fun updateChannels(context: Context, resolver: ChannelResolver) {
        val row = channelRow ?: return
        val channels = resolver.loadPending().sortedWith(ChannelRankComparator())
        channelRow = row.copy(name = context.getString(R.string.recently_watched), flow = flowOf(channels))
        refresh()
    }
}

fun MainViewModel.resetSections() = homeRows.resetSections()

fun MainViewModel.resetChannels() = homeRows.resetChannels()

fun MainViewModel.resetCategories() = homeRows.resetCategories()
