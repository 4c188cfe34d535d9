/*
 * Handles long presses on cards by navigating with the pressed view's navigation controller to a
 * destination chosen by the kind passed in.
 */
package app.presenters

import android.view.View
import app.media.model.Identifiable
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import androidx.navigation.findNavController
import app.seasons.EpisodeHolder
import fr.selleren.domain.entities.Channel

// kind 0 opens the channel details, any other kind opens the episode preview
class ItemLongClickListener(private val item: Identifiable?, private val kind: Int) : View.OnLongClickListener {
    /**
     * Both branches return true, so every long press is consumed and no ordinary click follows it.
     */
    override fun onLongClick(view: View): Boolean {
        when (kind) {
            0 -> {
                // The cast has to match kind: kind 0 needs a Channel and any other kind an
                // EpisodeHolder, or the press throws ClassCastException.
                val channel = item as Channel?
                val nav = view.findNavController()
                nav.navigate(NavPath.ChannelDetailsPath(channel!!.id, null), EmptyNavOptionsBlock)
                return true
            }

            else -> {
                val holder = item as EpisodeHolder?
                val nav = view.findNavController()
                // Navigates by the held episode's id, not by the holder's own id.
                nav.navigate(NavPath.EpisodePreviewPath(holder!!.episode.id), EmptyNavOptionsBlock)
                return true
            }
        }
    }
}
