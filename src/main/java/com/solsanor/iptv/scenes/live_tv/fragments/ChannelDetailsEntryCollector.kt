/*
 * Fills the ChannelDetailsDialog's bound views from a Channel on the main thread. It loads the
 * logo through Glide, sets the title, switches the watchlist action's label and icon, and shows or
 * hides the remove-from-history control.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.solsanor.iptv.utils.runOnMain
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Channel

class ChannelDetailsEntryCollector(private val dialog: ChannelDetailsDialog) {
    suspend operator fun invoke(entity: Channel?) {
        runOnMain {
            // With no dialog binding, the block returns at once and no view is touched.
            with(dialog.binding ?: return@runOnMain) {
                Glide.with(root).load(entity?.logo).into(logo)
                title.text = entity?.name
                quinaryAction.binding.apply {
                    // A null channel or null favData counts as not favorite, so the add label and
                    // plain bookmark icon show.
                    label.setText(
                        dialog.getString(
                            if (entity?.favData?.favorite == true) R.string.remove_from_my_watchlist else R.string.add_to_my_watchlist
                        )
                    )
                    icon.setImageResource(
                        if (entity?.favData?.favorite == true) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark
                    )
                }
                // Visible only when the channel has a playback record, and hidden for a null
                // channel.
                removeFromHistory.isVisible = entity?.playback != null
            }
        }
    }
}
