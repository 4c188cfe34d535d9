/*
 * A suspend action that moves from the quick-actions dialog to the VOD details screen for this
 * episode, tagged with the Series category.
 */
package com.solsanor.iptv.scenes.vod_details.fragments

import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.utils.onMain
import fr.selleren.domain.entities.Episode
import app.media.model.Category
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate

class SeriesOpenLauncher(
    private val fragment: EpisodeQuickActionsFragment,
    private val episode: Episode?
) : suspend () -> Unit {
    override suspend fun invoke() {

        // Navigation is wrapped in onMain because NavController must be used on the main thread.
        onMain {
            fragment.findNavController().navigate(
                NavPath.VodDetailsPath(episode!!.id, Category.Type.Series),
                EmptyNavOptionsBlock
            )
        }
    }
}
