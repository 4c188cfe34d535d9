/*
 * Each kind value maps to one expected target type: kinds 0 to 4 are card bindings whose texts get
 * selected state, visibility or elevation, kind 5 is a flag that just records focus, and any other
 * kind is an expandable view. A kind paired with a target of another type fails with a cast error
 * on the first focus change, so the two constructor arguments must be chosen together.
 */
package app.livetv.nav

import android.view.View
import app.databinding.CardTextsBinding
import app.databinding.ChannelCardBinding
import app.databinding.PosterCardBinding
import app.databinding.ProgressCardBinding
import app.databinding.TextCardBaseBinding
import app.session.FocusedFlag
import app.widget.ExpandableView
import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.TopActionViewHolder

// Shared focus handler; [kind] selects how [target] reacts to focus changes.
class FocusListener(private val kind: Int, private val target: Any) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                with(target as ChannelCardBinding) {
                    // Uses the card's hasFocus, which also counts a focused descendant, instead of
                    // the event's flag.
                    val isCardFocused = card.hasFocus()
                    subtitle.isSelected = isCardFocused
                    title.isSelected = isCardFocused
                }
            }
            1 -> {
                val holder = target as TopActionViewHolder
                with(holder.binding as TextCardBaseBinding) {
                    val isFocused = root.hasFocus()
                    holder.focusedState.value = isFocused
                    name.visibility = if (isFocused) View.VISIBLE else View.GONE
                }
            }
            2 -> {
                with(target as PosterCardBinding) {
                    text.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
                    text.isSelected = hasFocus
                }
            }
            3 -> {
                with(target as ProgressCardBinding) {
                    subtitle1Text.isSelected = hasFocus
                }
            }
            4 -> {
                with(target as CardTextsBinding) {
                    card.elevation = if (hasFocus) 24F else 0F
                }
            }
            5 -> {
                (target as FocusedFlag).value = hasFocus
            }
            else -> {
                val finder = target as ExpandableView
                finder.focused = hasFocus
                finder.refresh()
                // Losing focus also collapses the view and marks it hidden, after the refresh.
                if (!hasFocus) {
                    finder.setExpanded(false)
                    finder.shown = false
                }
            }
        }
    }
}
