/*
 * Returns the season at the given index from the pair's season list, or null when the index is out
 * of range.
 */
package app.episodes

import app.seasons.EpisodeHolder
import app.seasons.SeasonCard

class SelectedSeasonFilter : suspend (Pair<List<SeasonCard>, List<EpisodeHolder>>, Int) -> SeasonCard? {
    override suspend fun invoke(
        seasons: Pair<List<SeasonCard>, List<EpisodeHolder>>,
        actualSeasonIndex: Int,
    ): SeasonCard? = seasons.first.getOrNull(actualSeasonIndex)
}
