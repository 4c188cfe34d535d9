/*
 * Handles long presses on list items, choosing the behavior by an integer action code. Code 0
 * opens the channel details screen; any other code passes an EPG entry to an EpgAdapter. Target
 * and payload are untyped and cast only when pressed, so whoever creates the listener must pair
 * each code with matching types.
 */
package app.channels

import android.view.View
import app.livetv.header.ChannelItem
import app.media.model.ChannelGroup
import app.media.model.Epg
import app.nav.NavPath.ChannelDetails as ChannelDetailsPath
import app.media.model.groupId
import app.nav.EmptyNavOptionsBlock
import app.nav.navigate
import androidx.navigation.findNavController
import fr.selleren.domain.entities.Channel
import valledor.EpgAdapter

class ActionLongClickListener(
    private val target: Any?,
    private val action: Int,
    private val payload: Any?,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // 0: a channel card opens the channel details; anything else is a long press on an EPG entry
        when (action) {
            0 -> {
                val channel = target as Channel?
                val channelItem = payload as ChannelItem
                // The group id is passed only when the item wraps a ChannelGroup; for any other
                // item it is null.
                view.findNavController().navigate(
                    ChannelDetailsPath(
                        channelId = channel!!.id,
                        groupId = (channelItem.item as? ChannelGroup)?.groupId?.asString()
                    ),
                    EmptyNavOptionsBlock
                )
            }

            else -> {
                val epgAdapter = target as EpgAdapter
                val epg = payload as Epg?
                epgAdapter.onEpgLongClicked(epg!!)
            }
        }
        // Returning true marks the long press as consumed.
        return true
    }
}
