/*
 * Copies a channel grid item's focus state onto the selected state of its text views.
 */
package app.tv.epg

import android.view.View
import databinding.ViewholderChannelGridItemBinding

class ChannelFocusListener(
    val binding: ViewholderChannelGridItemBinding,
    val index: Int,
) : View.OnFocusChangeListener {

    /**
     * Reads container.hasFocus() rather than the hasFocus argument, so focus on any child of the
     * container counts; index 0 leaves the subtitle alone.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (index) {
            0 -> binding.TvChannelName.isSelected = binding.container.hasFocus()
            else -> {
                val container = binding.container
                binding.TvChannelName.isSelected = container.hasFocus()
                binding.subtitle.isSelected = container.hasFocus()
            }
        }
    }
}
