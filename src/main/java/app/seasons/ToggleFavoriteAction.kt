/*
 * Saves a new favorite state for the current series or movie through the matching repository on
 * the view model. It then publishes the updated item as a successful result and emits the current
 * UTC instant on the loading source's retryRequests.
 */
package app.seasons

import app.media.model.FavData
import app.media.model.Series
import app.media.model.SeriesItem
import app.ui.LoadingStateSource
import com.solsanor.iptv.scenes.vod_details.VodDetailsViewModel
import fr.selleren.domain.entities.Movie
import kotlinx.datetime.Instant as Date2
import java.time.Clock
import kotlinx.datetime.toKotlinInstant

class ToggleFavoriteAction(
    private val currentItem: SeriesItem,
    private val viewModel: VodDetailsViewModel,
    private val favorite: FavData,
    private val outcome: Lazy<LoadingStateSource>,
) {
    suspend fun run() {
        // An item that is neither a Series nor a Movie returns early, with no update, result or
        // emission.
        val updated = when (currentItem) {
            is Series -> {
                val res = viewModel.seriesResolver.value.repository.update(currentItem.copy(favData = favorite))
                res
            }

            is Movie -> {
                val res = viewModel.movieResolver.value.repository.update(currentItem.copy(favData = favorite))
                res
            }

            else -> return
        }
        viewModel.resultState.value = Result.success(updated)
        outcome.value.retryRequests.tryEmit(Clock.systemUTC().instant().toKotlinInstant())
    }
}
