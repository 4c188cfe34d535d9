/*
 * Click handler that runs an OpenPlayerIntentCoroutine for the episode through runSafely; the
 * episode may be null and is passed on unchecked.
 */
package com.solsanor.iptv.scenes.vod_details.fragments

import com.solsanor.iptv.utils.runSafely
import fr.selleren.domain.entities.Episode

internal class OpenInOtherAppAction(
    private val fragment: EpisodeQuickActionsFragment,
    private val episode: Episode?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        runSafely(
            OpenPlayerIntentCoroutine(
                fragment = fragment,
                episode = episode
            )
        )
    }
}
