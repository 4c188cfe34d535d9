/*
 * Rebuilds the favorites rows of the main view model: one combined movies-and-series row, then one
 * channel row. Each row is set only when its resolver returns items and is set to null otherwise.
 * rows.update() runs after each row, so the media row can appear before channels are fetched. Each
 * row's flow is cold: when collected, a nested collector reads its resolver again and emits one
 * list sorted by favorite date, newest first, with a missing date replaced by Date.DEFAULT.
 */
package app.home.profiles

import app.media.model.SeriesItem
import app.rows.ChannelItem
import app.rows.RowStyle
import kotlinx.datetime.Instant as Date
import com.solsanor.iptv.scenes.tabs.fragments.main.MainViewModel
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.util.Comparator

/**
 * Met à jour les lignes des favoris : films et séries, puis chaînes
 */
class FavoriteChangedCollector(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.apply {

            val series = seriesResolver().getAll()
            val movie = movieResolver().getAll()
            // Example: no movies and no series give an empty list, so takeIf yields null and the
            // row is removed. The lists read here only decide whether the row exists, not what it
            // shows.
            rows.favoriteVod = movie.plus(series).takeIf { it.isNotEmpty() }?.let {
                ChannelItem(
                    key = "fav_vod",
                    name = lazyContext.value.getString(R.string.my_watchlist),
                    flow = flow {
                        // Runs only when the row's flow is collected, so the cards reflect the
                        // resolvers at that moment.
                        FavoriteMoviesCollector(
                            this@apply,
                        )(this)
                    },
                    type = RowStyle.Simple,
                    loadingPlaceholder = true,
                    size = ChannelItem.CardSize.Medium
                )
            }
            rows.update()

            with(lazyChannelResolver.value.getAll()) {

                // Inside with, this is the channel list, so takeIf tests the list, while
                // this@apply still refers to the view model.
                rows.favoriteChannels = takeIf { isNotEmpty() }?.let {
                    ChannelItem(
                        key = "fav_channels", name = MainViewModel.contextOf(this@apply)
                            .getString(R.string.my_watchlist), flow = flow {
                                FavoriteChannelsCollector(
                                    this@apply,
                                )(this)
                            }, type = RowStyle.Simple, loadingPlaceholder = true, size = ChannelItem.CardSize.Small
                    )
                }?.copy(loadingPlaceholder = true)
                rows.update()
            }
        }
    }

    /**
     * Collecteur pour les chaînes favorites
     */
    class FavoriteChannelsCollector(
        private val viewModel: MainViewModel,
    ) {
        suspend operator fun invoke(flowCollector: FlowCollector<List<Channel>?>) = flowCollector.emit(
            MainViewModel.channelResolverOf(viewModel)
                .getAll()
                .sortedWith(FavoriteChannelSortComparator())
        )

        /**
         * on trie les chaînes par date de favori, la plus récente d'abord
         */
        class FavoriteChannelSortComparator : Comparator<Channel> {
            override fun compare(p0: Channel, p1: Channel): Int {
                // The arguments are swapped to sort in descending order. For dates 10 and 20,
                // compare(p0 at 10, p1 at 20) becomes compareValues(20, 10), which is positive, so
                // p1 comes first.
                return compareValues(
                    p1.favData?.date ?: Date.DEFAULT,
                    p0.favData?.date ?: Date.DEFAULT
                )
            }
        }
    }

    /**
     * Collecteur pour les séries et films favoris
     */
    class FavoriteMoviesCollector(private val viewModel: MainViewModel) {
        suspend operator fun invoke(flowCollector: FlowCollector<List<SeriesItem>?>) = viewModel.run {
            val movie = movieResolver().getAll()
            val series = seriesResolver().getAll()
            // sortedWith is stable, so items with equal dates keep series ahead of movies.
            flowCollector.emit(
                series.plus(movie).sortedWith(MovieSortComparator())
            )
        }

        /**
         * on trie la liste par date de favori, la plus récente d'abord
         */
        class MovieSortComparator : Comparator<SeriesItem> {
            override fun compare(p0: SeriesItem, p1: SeriesItem): Int {
                return compareValues(
                    p1.favData?.date ?: Date.DEFAULT,
                    p0.favData?.date ?: Date.DEFAULT
                )
            }

        }
    }
}
