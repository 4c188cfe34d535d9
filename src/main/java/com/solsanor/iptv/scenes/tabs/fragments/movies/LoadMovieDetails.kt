/*
 * After a three-second pause, fetches full details for a series item, maps them into a
 * MovieDetails and stores it as the model's selected movie.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import app.media.model.SeriesItem
import com.solsanor.iptv.scenes.tabs.descriptionOf
import com.solsanor.iptv.scenes.tabs.idOf
import com.solsanor.iptv.scenes.tabs.ratingOf
import com.solsanor.iptv.scenes.tabs.tilesOf
import com.solsanor.iptv.scenes.tabs.visualOf
import app.core.Logger2
import details.MovieDetails
import kotlinx.coroutines.delay

internal suspend fun loadMovieDetails(model: MoviesViewModel, item: SeriesItem) {
    try {
        // Short wait before fetching the full details
        delay(3000)
        // Skipped, leaving selectedMovie unchanged, when the settings flag is off or the item
        // already has details.
        if (model.preferences.value.settings.enabled && !item.hasDetails()) {
            model.selectedMovie.value = model.movieResolver()
                .fetchDetails(item.id, true).let { movie ->
                    MovieDetails(
                        id = movie.idOf(),
                        overview = movie.descriptionOf(),
                        tiles = movie.tilesOf(model.categories.value),
                        rating = movie.ratingOf(),
                        thumbnail = movie.visualOf(),
                    )
                }
        }
    } catch (ex: Throwable) {
        // Any throwable, cancellation included, is logged and swallowed, so callers never see it.
        Logger2.log(Logger2.WARNING, "Details fetch cancelled for item ${item.name}")
    }
}
