/*
 * Replaces the fragment adapter's items with the given list, passing a new ItemDiffCallback on
 * each call.
 */
package com.solsanor.iptv.scenes.vod_details.fragments

import app.captions.ItemDiffCallback
import app.media.model.Identifiable

internal class UpdateAdapterAction(
    private val fragment: EpisodeQuickActionsFragment,
    private val items: List<Identifiable>
) : suspend () -> Unit {

    override suspend fun invoke() {
        fragment.adapter.setItems(
            items,
            ItemDiffCallback()
        )
    }
}
