/*
 * Moves the seasons grid to the season of the episode at the given index, after a half-second
 * pause and only while the episodes grid still holds focus. It compares that season with the
 * seasons grid's current selection and skips the move when they match or when the episode's season
 * is not in the season adapter.
 */
package app.episodes

import app.seasons.EpisodeHolder
import app.seasons.SeasonCard
import com.solsanor.iptv.utils.awaitInBackground
import com.solsanor.iptv.utils.selectItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class EpisodeSelectionHandler(
    private val fragment: EpisodesFragment,
    private val actualEpisodeIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The binding and focus are read only after the delay, so a view destroyed meanwhile ends
        // the task.
        awaitInBackground { delay(500L) }
        val views = fragment.binding ?: return
        if (views.episodesGrid.focusedChild == null) return
        val seasonAdapter = fragment.seasonsAdapter
        val seasonsGrid = views.seasonsGrid
        val actualSeasonIndex = (seasonsGrid.selectedPosition
            .takeIf { it != -1 && it <= seasonAdapter.size() - 1 }
            ?.let { seasonAdapter[it] as SeasonCard })
        val episodeAdapter = fragment.episodeAdapter
        val selectedEpisode = actualEpisodeIndex
            .takeIf { it != -1 && it <= episodeAdapter.size() - 1 }
            ?.let { episodeAdapter[it] as EpisodeHolder }
        selectedEpisode ?: return
        val actualSeason = fragment.seasonsAdapter.unmodifiableList<SeasonCard>()
            .find { it == selectedEpisode.seasonCard }
        if (actualSeasonIndex == actualSeason) return
        actualSeason ?: return
        selectItem(fragment.seasonsAdapter, seasonsGrid, actualSeason)
    }
}
