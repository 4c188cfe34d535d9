/*
 * Builds the trending-movies row the same way. It fetches trending movies, pairs each with its
 * list position, stores a row item (or null when the list is empty) and then updates the row
 * state. LoadTrendingCoroutine exposes this function as a coroutine block.
 */
package app.movies.ui

import app.rows.ChannelItem
import app.rows.ItemType
import items.IndexedItem
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesViewModel
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf

suspend fun loadTrending(viewModel: MoviesViewModel) {

    val resolver = viewModel.movieResolver()

    val ranked =
        resolver.fetchTrending()
            .mapIndexed(::IndexedItem)

    viewModel.rowsState.trending =
        if (ranked.isNotEmpty()) {
            ChannelItem(
                    key = "TrendingMovie",
                    name = viewModel.contextLazy.value.getString(R.string.trending_movies),
                    flow = flowOf(ranked),
                    type = ItemType.Simple,
                    loadingPlaceholder = true,
                    size = ChannelItem.ItemSize.Medium,
                )
        } else {
            null
        }

    viewModel.rowsState.update()
}

/** [loadTrending] as the block a coroutine is launched with. */
class LoadTrendingCoroutine(private val viewModel: MoviesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadTrending(viewModel)
}
