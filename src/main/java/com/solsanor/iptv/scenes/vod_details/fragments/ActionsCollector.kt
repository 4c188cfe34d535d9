/*
 * Receives each new list of items and runs an UpdateAdapterAction through runSafely, which puts
 * that list into the fragment's adapter.
 */
package com.solsanor.iptv.scenes.vod_details.fragments

import com.solsanor.iptv.utils.runSafely
import app.media.model.Identifiable

internal class ActionsCollector(
    private val fragment: EpisodeQuickActionsFragment
) : suspend (List<Identifiable>) -> Unit {

    override suspend fun invoke(items: List<Identifiable>) {
        runSafely(
            UpdateAdapterAction(
                fragment = fragment,
                items = items
            )
        )
    }
}
