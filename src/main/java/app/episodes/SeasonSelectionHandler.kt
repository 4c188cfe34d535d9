/*
 * Stops episode scrolling, waits half a second, and then, only if the seasons grid still has
 * focus, moves the episodes grid into the season at the given index. With no valid episode
 * selection it picks that season's first episode. When the selected episode already belongs to the
 * season, nothing changes.
 */
package app.episodes

import app.seasons.EpisodeHolder
import app.seasons.SeasonCard
import com.solsanor.iptv.utils.awaitInBackground
import com.solsanor.iptv.utils.selectItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SeasonSelectionHandler(
    private val fragment: EpisodesFragment,
    private val actualSeasonIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stopping the scroll first keeps the episodes grid still during the delay.
        fragment.binding?.episodesGrid?.let { it.stopScroll() }
        awaitInBackground { delay(500L) }
        val views = fragment.binding ?: return
        if (views.seasonsGrid.focusedChild == null) return
        val seasonAdapter = fragment.seasonsAdapter
        val actualSeason = actualSeasonIndex.takeIf { it != -1 && it <= seasonAdapter.size() - 1 }
            ?.let { seasonAdapter[it] as SeasonCard }
        actualSeason ?: return
        val episodeAdapter = fragment.episodeAdapter
        val episodesGrid = views.episodesGrid
        val actualEpisodeIndex = (episodesGrid.selectedPosition
            .takeIf { it != -1 && it <= episodeAdapter.size() - 1 }
            ?.let { episodeAdapter[it] as EpisodeHolder })
        val episodes = fragment.episodeAdapter.unmodifiableList<EpisodeHolder>()
        if (actualEpisodeIndex == null) {
            val episode = episodes.find { it.seasonCard == actualSeason } ?: return
            selectItem(fragment.episodeAdapter, episodesGrid, episode)
            return
        }
        val season = actualEpisodeIndex.seasonCard
        if (season == actualSeason) return
        // Moving to an earlier season lands on its first episode, otherwise on its last one
        val cmp = actualSeason.compareTo(season)
        val episode = if (cmp < 0) {
            episodes.find { it.seasonCard == actualSeason } ?: return
        } else episodes.findLast { it.seasonCard == actualSeason } ?: return
        selectItem(fragment.episodeAdapter, episodesGrid, episode)
    }
}
