package app.movies.ui

import app.media.model.ChannelItem
import app.media.model.ItemType
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesViewModel
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.resolvers.FetchMode
import kotlinx.coroutines.flow.asFlow

suspend fun loadRecentlyAdded(viewModel: MoviesViewModel) {

    val resolver = viewModel.movieResolver()

    // Newest first: the comparator swaps its arguments to give descending addedAt.
    val movies =
        resolver.fetchMovies(null, FetchMode.Recent)
            .sortedWith(DateDescendingComparator())

    // An empty result sets the row to null so no empty row is shown.
    viewModel.rowsState.recentlyAdded =
        if (movies.isNotEmpty()) {
            ChannelItem(
                    channelId = "RecentlyAddedMovie",
                    title = viewModel.contextLazy.value.getString(R.string.recently_added),
                    items = movies.asFlow(),
                    itemType = ItemType.Simple,
                    loop = true,
                    itemSize = ChannelItem.ItemSize.Medium,
                )
        } else {
            null
        }

    // The state is published whether the row was set or cleared.
    viewModel.rowsState.update()
}

class DateDescendingComparator : Comparator<Movie> {

    override fun compare(a: Movie, b: Movie): Int = compareValues(b.addedAt, a.addedAt)
}
