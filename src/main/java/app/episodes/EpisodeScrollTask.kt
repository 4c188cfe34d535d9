/*
 * Selects the episode with the latest playback date in the episodes grid, doing nothing when the
 * view is gone or no episode has playback.
 */
package app.episodes

import app.seasons.EpisodeHolder
import com.solsanor.iptv.utils.selectItem
import kotlinx.coroutines.CoroutineScope

class EpisodeScrollTask(
    private val fragment: EpisodesFragment,
    private val episodes: List<EpisodeHolder>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val views = fragment.binding ?: return
        val videos = episodes.filter { it.episode.playback != null }
        val episode = videos.maxByOrNull { it.episode.playback!!.date }
        episode ?: return
        selectItem(fragment.episodeAdapter, views.episodesGrid, episode)
    }
}
