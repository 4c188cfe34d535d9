/*
 * Combines the current series, playable and episode into a pair of header strings. Each pair is
 * written into the fragment's binding after a short pause, with the first string going to the
 * subtitle view and the second to the title view.
 */
package com.solsanor.iptv.scenes.vod_player

import app.media.model.SeriesItem
import app.tmdb.TmdbTitleCleaner
import com.solsanor.iptv.utils.runSafely
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.entities.Playable
import fr.selleren.domain.entities.PlayableEpg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class TitlePairJob14(
    private val fragment: VodPlayerFragment,
    private val model: VodPlayerViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        combine(
            model.currentSeries,
            model.currentPlayable,
            model.currentEpisode
        ) { series: SeriesItem?, playable: Playable?, episode: Episode? ->
            val seriesTitle = when (playable) {
                is PlayableEpg -> playable.channelName
                else -> TmdbTitleCleaner.cleanTitle(series?.name, false)
            } ?: " "

            // Episode text takes priority over EPG text. For example, season 2 episode 5 titled
            // "Pilot" gives the season_episode string formatted with 2 and 5, followed by " -
            // Pilot".
            val episodeTitle = when {
                episode != null -> fragment.getString(
                    R.string.season_episode,
                    episode.season,
                    episode.num
                ) + " - " + episode.title
                playable is PlayableEpg -> playable.epg.name
                else -> null
            }

            // The first element is never null, because a missing name falls back to a single
            // space. The second is null when there is neither an episode nor an EPG playable.
            seriesTitle to episodeTitle
        }.collectLatest { value ->
            // Short pause before the title views are updated
            delay(100L)
            // Because collectLatest is used, a newer pair arriving during the delay cancels this
            // write, so only the latest titles are shown.
            runSafely {
                // When binding is null, nothing is written.
                fragment.binding?.apply {
                    subtitleText.text = value.first
                    titleText.text = value.second
                }
            }
        }
    }
}
