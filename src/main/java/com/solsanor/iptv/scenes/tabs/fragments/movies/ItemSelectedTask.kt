/*
 * Runs as a suspend function when an item is selected. After a 600 ms pause on the IO dispatcher,
 * it sends error states to model.showError. For a SeriesItem, it swaps in the repository copy and
 * starts the series-detail load. Otherwise it builds a MovieDetails from the item and model.tiles
 * and publishes it to model.details. Any throwable, including cancellation during the pause, is
 * logged and swallowed.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import com.solsanor.iptv.scenes.tabs.description
import com.solsanor.iptv.scenes.tabs.image
import com.solsanor.iptv.scenes.tabs.subtitle
import com.solsanor.iptv.scenes.tabs.tileList
import com.solsanor.iptv.scenes.tabs.title
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.Logger2
import app.media.model.SeriesItem
import state.ErrorState
import state.FailureState
import state.MovieDetails

class ItemSelectedTask(
    private val item: Any?,
    private val model: MoviesViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) { // Can cancel
                // Let's wait before loading the details
                delay(600)

                // Shadows the constructor item so the SeriesItem branch can replace it with the
                // repository result.
                var item = item

                when (item) {
                    is ErrorState -> {
                        model.showError(item.error)
                        return@withContext
                    }
                    is FailureState -> {
                        model.showError(item.error)
                        return@withContext
                    }

                    // Load series item
                    is SeriesItem -> {
                        item = model.serverRepository().findById(item.id)
                        // This launch is a child of the withContext scope, so withContext waits
                        // for it before returning.
                        launch { model.loadSeriesDetails(item) }
                    }
                }

                // Now publish the details
                model.details.value = MovieDetails(
                    title(item),
                    subtitle(item),
                    image(item),
                    tileList(item, tiles = model.tiles.value),
                    description(item),
                )
            }
        } catch (ex: Throwable) {
            Logger2.log(Logger2.logLevel, "Header fetch cancelled for item " + item?.let { it::class.simpleName })
            // Ignore
        }
    }
}
