/*
 * A single focus listener whose kind chooses how to cast target and which views to restyle; a kind
 * that doesn't match target's type throws ClassCastException. Kinds 0 and 2 select title and
 * subtitle, 1 updates an action holder's state and elevation, 3 raises a list card, and any other
 * kind raises an image card.
 */
package app.tv.epg

import android.view.View
import app.databinding.ButtonViewBindingBase
import app.databinding.CardImageTitleBinding
import app.databinding.ChannelCardBinding
import app.databinding.ListCardBinding
import app.databinding.ProfileBinding
import app.livetv.topframe.ActionViewHolder

class FocusStateListener(
    private val kind: Int,
    private val target: Any,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, isFocused: Boolean) {
        when (kind) {
            0 -> {
                val b = target as ProfileBinding
                // card.hasFocus is also true while a child of the card holds focus, so the
                // passed-in flag isn't used here.
                val focused = b.card.hasFocus()
                b.title.isSelected = focused
                b.subtitle.isSelected = focused
            }
            1 -> {
                val h = target as ActionViewHolder
                val b = h.binding as ButtonViewBindingBase
                h.isSelectedState.value = b.button.hasFocus()
                b.button.elevation = if (b.button.hasFocus()) 24f else 0f
            }
            2 -> {
                val b = target as ChannelCardBinding
                val focused = b.card.hasFocus()
                b.title.isSelected = focused
                b.subtitle.isSelected = focused
            }
            3 -> {
                val b = target as ListCardBinding
                b.card.elevation = if (isFocused) 24f else 0f
                b.title.isSelected = isFocused
            }
            else -> {
                val b = target as CardImageTitleBinding
                b.card.cardElevation = if (isFocused) 32f else 0f
            }
        }
    }
}
