/*
 * Mirrors focus on the binding's root into selected state: kind 0 marks the title, any other kind
 * the subtitle, and focused children count too.
 */
package app.tv.epg

import android.view.View
import app.databinding.ProfileBinding

class SelectedStateFocusListener(
    private val binding: ProfileBinding,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> binding.title.isSelected = binding.root.hasFocus()
            else -> binding.subtitle.isSelected = binding.root.hasFocus()
        }
    }
}
