/*
 * Rebuilds the home screen rows after the selected profiles change. It clears the model's
 * sections, channels and categories, then starts four concurrent fetches: trending series,
 * trending movies, and the latest series and movies for the given profiles. Three launched
 * coroutines wait for those results, store each row in homeRows and call notifyChanged after every
 * update, so each row shows up as soon as its own data arrives. If a resolver throws, the error is
 * logged and that row is set to null.
 */
package app.home.profiles

import app.media.model.Profile
import app.media.model.SeriesItem
import app.tmdb.TmdbTitleCleaner
import com.solsanor.iptv.scenes.tabs.fragments.main.MainViewModel
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flowOf as h_2
import kotlinx.coroutines.launch
import app.core.Logger2
import fr.selleren.domain.resolvers.FetchMode
import app.rows.ChannelItem
import app.rows.ChannelLayout
import rows.RankedItem

class OnProfilesChangedJob(
    private val profiles: List<Profile>,
    private val model: MainViewModel
) {

    /**
     * This is an extension on the caller's scope, so every async and launch below is a child of
     * that scope. Cancelling the scope stops them all, and start returns without waiting for any
     * of them.
     */
    fun CoroutineScope.start() {
        // The check compares lists, so it is order-sensitive: the same profiles given in a
        // different order count as a change and trigger a reload.
        val uuids = profiles.map { it.uuid }
        // Nothing to reload when the same profiles are still selected
        if (uuids == model.profileUuids) return

        model.apply {
            resetSections()
            resetChannels()
            resetCategories()

            // The trending rows do not depend on the profiles, so they still load when the profile
            // list is empty.
            val trendingSeriesDeferred = async {
                // A cached row is reused without calling the resolver. It already carries the
                // home_trending_series key, because the launch below stored it with that key.
                homeRows.trendingSeries?.let { return@async it }

                val series = try {
                    seriesResolver.trending()
                } catch (e: Throwable) {
                    Logger2.error(message = "A try catch failed ", throwable = e)
                    null
                }
                // A null or empty result yields null, and that later clears the row in homeRows.
                series?.takeIf { it.isNotEmpty() }?.let { values ->
                    val flow = values.mapIndexed { index, item ->
                        RankedItem(index, item)
                    }.let(::h_2)
                    ChannelItem(
                        key = "trending_series",
                        name = context.getString(R.string.trending_series),
                        flow = flow,
                        type = ChannelLayout.Simple,
                        loadingPlaceholder = true,
                        size = ChannelItem.Size.Medium
                    )
                }
            }

            val trendingMoviesDeferred = async {
                homeRows.trendingMovies?.let { return@async it }

                val movies = try {
                    movieResolver.trending()
                } catch (e: Throwable) {
                    Logger2.error(message = "A try catch failed ", throwable = e)
                    null
                }
                movies?.takeIf { it.isNotEmpty() }?.let { values ->
                    val flow = values.mapIndexed { index, item ->
                        RankedItem(index, item)
                    }.let(::h_2)
                    ChannelItem(
                        key = "trending_movies",
                        name = context.getString(R.string.trending_movies),
                        flow = flow,
                        type = ChannelLayout.Simple,
                        loadingPlaceholder = true,
                        size = ChannelItem.Size.Medium
                    )
                }
            }

            val latestSeriesDeferred = async {
                // With no profiles there is nothing to query, so this yields null. The merged
                // latest list then comes out empty.
                if (profiles.isEmpty()) return@async null

                val series = try {
                    seriesResolver.latest(
                        profiles,
                        FetchMode(0L, 50L)
                    ).takeIf { it.isNotEmpty() }
                } catch (e: Throwable) {
                    Logger2.error(message = "A try catch failed ", throwable = e)
                    null
                }
                series
            }

            val latestMoviesDeferred = async {
                if (profiles.isEmpty()) return@async null

                try {
                    movieResolver.latest(
                        profiles,
                        FetchMode(0L, 50L)
                    ).takeIf { it.isNotEmpty() }
                } catch (e: Throwable) {
                    Logger2.error(message = "A try catch failed ", throwable = e)
                    null
                }
            }

            // Each row has its own launch, so a slow fetch never holds back a row whose data is
            // already ready.
            launch {
                val items = trendingSeriesDeferred.await()
                // The key is renamed for the home screen. A null result stays null and removes the
                // row.
                val channelItem = items?.copy(key = "home_trending_series")
                homeRows.trendingSeries = channelItem
                homeRows.notifyChanged()
            }

            launch {
                val items = trendingMoviesDeferred.await()
                val channelItem = items?.copy(key = "home_trending_movies")
                homeRows.trendingMovies = channelItem
                homeRows.notifyChanged()
            }

            // This coroutine needs both lists. Both fetches are already running, so awaiting
            // series first adds no delay.
            launch {
                val recentSeries = latestSeriesDeferred.await()
                val recentMovies = latestMoviesDeferred.await()
                // orEmpty turns a failed or skipped fetch into an empty list, so one source can
                // fill the row alone.
                val latestItems = ( recentSeries.orEmpty() + recentMovies.orEmpty())
                val latestVodItem = if (latestItems.isEmpty()) {
                    null
                } else {
                    // One entry per cleaned title, newest first
                    val flow = latestItems
                        .sortedWith(compareByDescending<SeriesItem> { it.lastModificationDate })
                        .distinctBy { TmdbTitleCleaner.withoutYear(it.name, false) }
                        .let { h_2(it) }
                    ChannelItem(
                        key = "latest_vod",
                        name = context.getString(R.string.recently_added),
                        flow = flow,
                        type = ChannelLayout.Simple,
                        loadingPlaceholder = true,
                        size = ChannelItem.Size.Medium
                    )
                }
                // An empty merged list stores null, which removes the recently added row.
                homeRows.latestVod = latestVodItem
                homeRows.notifyChanged()
            }
        }
    }


}
