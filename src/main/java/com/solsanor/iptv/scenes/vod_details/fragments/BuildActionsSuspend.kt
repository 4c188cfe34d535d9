/*
 * Builds the quick-action list: a SourceKey header with the series name, then Play,
 * open-in-other-app and remove-from-history entries, whose click handlers capture the fragment and
 * the episode.
 */
package com.solsanor.iptv.scenes.vod_details.fragments

import com.studio.jplayflix.R
import app.episodes.Action
import app.episodes.SourceKey
import fr.selleren.domain.entities.Episode
import app.media.model.Identifiable
import app.media.model.Series

internal class BuildActionsSuspend(
    private val fragment: EpisodeQuickActionsFragment,
) : suspend (Series?, Episode?) -> List<Identifiable> {

    override suspend fun invoke(vodDetails: Series?, episode: Episode?): List<Identifiable> {
        // listOfNotNull drops each entry whose takeIf returned null. For example, a series with an
        // episode that has no playback gives the SourceKey plus the two play entries. A null
        // series gives a SourceKey with an empty name alone, or with the history entry if the
        // episode has playback.
        return listOfNotNull(
            SourceKey(vodDetails?.name.orEmpty()),
            Action(
                id = "details",
                drawableRes = R.drawable.ic_play,
                name = fragment.getString(R.string.play),
                onClick = SeriesOpenLauncher(
                    fragment = fragment,
                    episode = episode
                )
            ).takeIf { vodDetails != null },
            Action(
                id = "fav",
                drawableRes = R.drawable.ic_play,
                name = fragment.getString(R.string.open_in_other_app),
                onClick = OpenInOtherAppAction(
                    fragment = fragment,
                    episode = episode
                )
            ).takeIf { vodDetails != null },
            Action(
                id = "clear",
                drawableRes = R.drawable.ic_history,
                name = fragment.getString(R.string.remove_from_history),
                onClick = RemoveFromHistoryAction(
                    fragment = fragment,
                    episode = episode,
                    series = vodDetails
                ),
            ).takeIf { episode?.playback != null },
        )
    }
}
