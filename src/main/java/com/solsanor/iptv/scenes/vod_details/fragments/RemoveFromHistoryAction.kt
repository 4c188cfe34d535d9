/*
 * Click handler that asks the fragment to remove the episode from history, and does nothing unless
 * both the series and the episode are present.
 */
package com.solsanor.iptv.scenes.vod_details.fragments

import fr.selleren.domain.entities.Episode
import app.media.model.Series

internal class RemoveFromHistoryAction(
    private val fragment: EpisodeQuickActionsFragment,
    private val episode: Episode?,
    private val series: Series?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        series ?: return
        episode ?: return
        fragment.removeFromHistory(series, episode)

    }
}
