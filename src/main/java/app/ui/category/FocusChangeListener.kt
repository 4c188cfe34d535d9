/*
 * Routes a view's focus changes to a reaction chosen by the integer type given at construction.
 * The target must be the class that type expects, or the cast throws ClassCastException.
 */
package app.ui.category

import android.view.View
import app.channels.ChannelSetViewHolder
import app.databinding.ButtonViewBindingBase
import app.databinding.CardItemBinding
import input.IconDelegate

// Shared focus listener; `type` selects how `target` reacts to focus changes.
class FocusChangeListener(val type: Int, val target: Any): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(type) {
            0 -> {
                val target = target as CategoryViewHolder
                target.focusedState.value = hasFocus
            }

            // Reads focus from the button itself instead of the hasFocus argument, so the state
            // follows the button even if the listener sits on another view. A focused button is
            // raised to elevation 24.
            1 -> {
                val target = target as ChannelSetViewHolder
                val binding = target.binding as ButtonViewBindingBase
                val isFocused = binding.button.hasFocus()
                target.selectedFlag.value = isFocused
                binding.button.elevation = if (isFocused) 24F else 0F
            }

            2 -> {
                val target = target as CardItemBinding
                target.text.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }

            else -> {
                // Any other type treats the target as an IconDelegate and lets it decide whether
                // to show its icon.
                val target = target as IconDelegate
                target.updateIcon(target.shouldShowIcon())
            }
        }
    }
}
