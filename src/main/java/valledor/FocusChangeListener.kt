/*
 * Chooses focus behaviour by the kind code given at construction, and target must be the type that
 * kind expects or the cast throws ClassCastException. Kinds 0 and 1 re-read focus from the card
 * inside the binding rather than trusting the callback argument. Kind 2 pushes the argument into
 * the holder's focusState, and any other kind mirrors OtherSourceCard's own focus onto its image.
 */
package valledor

import android.view.View
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupViewHolder
import app.databinding.ChannelCardBinding
import app.databinding.ProfileBinding
import com.solsanor.iptv.ui.views.OtherSourceCard

class FocusChangeListener<T : Any>(private val kind: Int, private val target: T) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val binding = target as ProfileBinding
                // The card reports focus when it or any child holds it, so the state stays right
                // when the call comes from a child or is a manual refresh with a stale flag.
                val hasFocus = binding.card.hasFocus()
                binding.footer.isSelected = hasFocus
                binding.info.isSelected = hasFocus
                // Lifted to 8 while focused so the focused card stands out, and flat otherwise.
                binding.card.setCardElevation(if (binding.card.hasFocus()) 8F else 0F)
            }
            1 ->  {
                val binding = target as ChannelCardBinding
                val hasFocus = binding.card.hasFocus()
                binding.subtitle.apply {
                    isSelected = hasFocus
                    // INVISIBLE rather than GONE keeps the subtitle's space, so the card's layout
                    // does not shift as focus moves.
                    visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
                }
            }
            2-> {
                val groupViewHolder = target as GroupViewHolder
                groupViewHolder.focusState.value = hasFocus
            }
            else -> {
                val otherSourceCard = target as OtherSourceCard
                otherSourceCard.binding.image.isSelected = otherSourceCard.hasFocus()
            }
        }
    }
}
