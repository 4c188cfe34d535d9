/*
 * Runs startup work: it initializes the store, and if that throws it logs the error and carries
 * on. It then runs two setup blocks, each gated by a preference flag: one seeds the watchlist and
 * the other refreshes continue-watching data for each server. Watchlist seeding creates every
 * category type and trims each series to its latest played episode. It then merges the series with
 * the movies and adds the five most recently played items. Each flag is set only after its block
 * completes, so a throw inside a block leaves the flag false and that block runs again on a later
 * init.
 */
package fr.selleren.data.injection

import app.di.WatchlistSource
import di.inject
import fr.selleren.domain.resolvers.FetchMode
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.SeriesResolver
import app.media.model.Category
import app.media.model.Series
import app.media.model.SeriesItem
import app.vod.resolvers.ServerRepository
import kotlinx.datetime.Instant as Date2
import app.core.ContinueWatchingStore
import app.core.Initializer
import app.core.Logger2
import app.core.AppPreferences as PreferencesHelper
import utils.StoreInitializer

class AndroidCriticalInit(
    private val storeInitializer: StoreInitializer,
) : Initializer {

    private val preferences: PreferencesHelper by inject()

    // Latest playback date of a movie, or of the most recently played episode of a series.
    private fun latestDate(u: SeriesItem): Date2? = when (u) {
        is Movie -> u.playback?.date
        is Series -> u.episodes
            .maxByOrNull { it.playback?.date ?: Date2.MIN }?.playback?.date
        else -> null
    }

    /**
     * Orders items by latest playback date, with a missing date treated as Date2.MIN so it sorts
     * first; it is reversed below so the newest items come first.
     */
    inner class RatingComparator : Comparator<SeriesItem> {
        override fun compare(o: SeriesItem, o1: SeriesItem): Int = compareValues(
            latestDate(o) ?: Date2.MIN,
            latestDate(o1) ?: Date2.MIN,
        )
    }

    /**
     * The arguments are compared in swapped order, so episodes sort with the newest playback first
     * and undated ones last.
     */
    class DescendingRatingComparator : Comparator<Episode> {
        override fun compare(o: Episode, o1: Episode): Int = compareValues(
            o1.playback?.date ?: Date2.MIN,
            o.playback?.date ?: Date2.MIN,
        )
    }

    override suspend fun init() {
        // runCatching keeps a store failure from stopping the watchlist and continue-watching
        // setup below.
        runCatching {
            storeInitializer.initialize()
        }.onFailure {
            Logger2.error(message = "A try catch failed ", throwable = it)
        }
        if (preferences.watchlistInitialized.not()) {
            val sourceRepo by inject<WatchlistSource>()
            Category.CategoryType.values().forEach { sourceRepo.initCategory(it) }

            // Keep only the most recently played episode of each series.
            val seriesRepo by inject<SeriesResolver>()
            // Example: a series with episodes played on day 3 and day 7 plus one unplayed episode
            // keeps only the day-7 episode; series with no played episode are dropped.
            val series = seriesRepo.getAll(source = FetchMode.DEFAULT).map { s ->
                s.copy(
                    episodes = s.episodes.filter {
                        it.playback != null
                    }.sortedWith(DescendingRatingComparator()).take(1)
                )
            }.filter { it.episodes.isNotEmpty() }

            val movieRepo by inject<MovieResolver>()
            // Movies with no playback date are removed by the latestDate filter below, and at most
            // five items of either kind are added.
            val movies = movieRepo.getAll(source = FetchMode.DEFAULT)
            (movies + series)
                .filterNot { latestDate(it) == null }
                .sortedWith(RatingComparator().reversed())
                .take(5)
                .forEach { u ->
                    if (u is Movie) {
                        sourceRepo.addMovie(u)
                    }
                    if (u is Series) {
                        if (u.episodes.isNotEmpty()) {
                            // The only episode left is the most recently played one.
                            sourceRepo.addEpisode(series = u, episode = u.episodes.first())
                        }
                    }

                }
            preferences.watchlistInitialized = true
        }
        if (preferences.continueWatchingInitialized.not()) {
            val serverRepo by inject<ServerRepository>()
            val servers = serverRepo.fetchServers()
            val watchingStore by inject<ContinueWatchingStore>()
            // Servers are refreshed one after another; a throw on any of them leaves the flag
            // unset.
            servers.forEach { server ->
                watchingStore.refresh(server, false)
            }
            preferences.continueWatchingInitialized = true
        }
    }
}
