/*
 * Builds the movie screen's recently-added row. It fetches recent movies, sorts them newest first,
 * and stores a row item in the view model's row state. If the fetch returns nothing, it stores
 * null instead, and in both cases it then calls update on the row state.
 * LoadRecentlyAddedCoroutine wraps this function as a launchable block that ignores its scope.
 */
package app.movies.ui

import app.rows.ChannelItem
import app.rows.ItemType
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesViewModel
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.entities.addedAt
import fr.selleren.domain.resolvers.FetchMode
import kotlinx.coroutines.flow.flowOf

suspend fun loadRecentlyAdded(viewModel: MoviesViewModel) {

    val resolver = viewModel.movieResolver()

    val movies =
        resolver.fetchMovies(null, FetchMode.Recent)
            .sortedWith(DateDescendingComparator())

    // An empty result sets the row to null instead of storing an item that holds an empty list.
    viewModel.rowsState.recentlyAdded =
        if (movies.isNotEmpty()) {
            ChannelItem(
                    key = "RecentlyAddedMovie",
                    name = viewModel.contextLazy.value.getString(R.string.recently_added),
                    flow = flowOf(movies),
                    type = ItemType.Simple,
                    loadingPlaceholder = true,
                    size = ChannelItem.ItemSize.Medium,
                )
        } else {
            null
        }

    viewModel.rowsState.update()
}

class DateDescendingComparator : Comparator<Movie> {

    /**
     * The arguments are swapped so that a later addedAt sorts first: for addedAt 9 and 5,
     * compareValues(5, 9) is negative, so the movie added at 9 comes first.
     */
    override fun compare(a: Movie, b: Movie): Int = compareValues(b.addedAt, a.addedAt)
}

/** [loadRecentlyAdded] as the block a coroutine is launched with. */
class LoadRecentlyAddedCoroutine(private val viewModel: MoviesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadRecentlyAdded(viewModel)
}
