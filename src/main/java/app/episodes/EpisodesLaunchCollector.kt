/*
 * Collects seasons-and-episodes pairs from the view model and pushes each episode list into the
 * episode adapter on the main thread. The first time a list holds an episode with playback, it
 * cancels any earlier scroll job and launches EpisodeScrollTask in the view lifecycle scope. Later
 * emissions only update the adapter.
 */
package app.episodes

import androidx.lifecycle.lifecycleScope
import com.solsanor.iptv.scenes.vod_details.VodDetailsViewModel
import com.solsanor.iptv.utils.awaitOnMain
import com.solsanor.iptv.utils.episodeDiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EpisodesLaunchCollector(
    private val model: VodDetailsViewModel,
    private val fragment: EpisodesFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Local to this invocation, so a new collection scrolls again.
        var scrolled = false
        model.seasonsAndEpisodes.collectLatest { seasonsAndEpisodes ->
            awaitOnMain {
                fragment.episodeAdapter.setItems(seasonsAndEpisodes.second, episodeDiffCallback)
            }
            // Scroll only the first time episodes with playback info arrive
            if (scrolled) {
                return@collectLatest
            }
            if (seasonsAndEpisodes.second.none { it.episode.playback != null }) {
                return@collectLatest
            }
            scrolled = true
            val videos = seasonsAndEpisodes.second
            fragment.scrollJob?.cancel()
            fragment.scrollJob = fragment.viewLifecycleOwner.lifecycleScope.launch(
                block = EpisodeScrollTask(fragment, videos)
            )
        }
    }
}
