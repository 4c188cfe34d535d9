package app.movies.ui

import app.media.model.ChannelItem
import app.media.model.ItemType
import app.media.model.SeriesItem
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesViewModel
import com.studio.jplayflix.R
import kotlinx.coroutines.flow.asFlow

suspend fun loadTrending(viewModel: MoviesViewModel) {

    val resolver = viewModel.movieResolver()

    val ranked =
        resolver.fetchTrending()
            .mapIndexed(::SeriesItem)

    // With no trending results the row is set to null and is not shown.
    viewModel.rowsState.trending =
        if (ranked.isNotEmpty()) {
            ChannelItem(
                    channelId = "TrendingMovie",
                    title = viewModel.contextLazy.value.getString(R.string.trending_movies),
                    items = ranked.asFlow(),
                    itemType = ItemType.Simple,
                    loop = true,
                    itemSize = ChannelItem.ItemSize.Medium,
                )
        } else {
            null
        }

    viewModel.rowsState.update()
}
