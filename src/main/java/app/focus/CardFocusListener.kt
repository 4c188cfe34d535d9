package app.focus

import android.view.View
import app.databinding.PosterCardBinding

/**
 * Focus listener of content cards, by kind. Kind 2 (a search poster card): the hidden line under
 * the card shows, and scrolls, only while the card holds the focus, in place of the title (the
 * same name) under it.
 */
class CardFocusListener(
    private val kind: Int,
    private val binding: Any,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            2 -> with(binding as PosterCardBinding) {
                text.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
                title.visibility = if (hasFocus) View.INVISIBLE else View.VISIBLE
                text.isSelected = hasFocus
            }
        }
    }
}
