/*
 * Handles each non-null series and episode pair, such as FilteredFlow emits, by running a
 * BindDetailsAction through runSafely so that the fragment's detail views show that episode.
 */
package com.solsanor.iptv.scenes.vod_details.fragments

import com.solsanor.iptv.utils.runSafely
import fr.selleren.domain.entities.Episode
import app.media.model.Series

internal class ShowDetailsCollector(
    private val fragment: EpisodeQuickActionsFragment
) : suspend (Pair<Series, Episode>) -> Unit {

    override suspend fun invoke(pair: Pair<Series, Episode>) {
        runSafely(
            BindDetailsAction(
                fragment = fragment,
                series = pair.first,
                episode = pair.second
            )
        )
    }
}
