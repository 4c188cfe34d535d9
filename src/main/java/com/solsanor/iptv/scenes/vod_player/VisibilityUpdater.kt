/*
 * Shows the rewind action only when an episode is given and sets it to GONE otherwise. It does
 * nothing when the binding is null.
 */
package com.solsanor.iptv.scenes.vod_player

import android.view.View
import fr.selleren.domain.entities.Episode

internal class VisibilityUpdater(
    private val fragment: VodPlayerFragment,
    private val episode: Episode?,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        fragment.binding?.rewindAction?.visibility =
            if (episode != null) View.VISIBLE else View.GONE
    }
}
