package focus

import app.databinding.ButtonTypeNavBinding

/**
 * Posted by a settings card's focus listener: kind 7 lets a toggle row's title scroll (marquee)
 * only while its card holds the focus.
 */
class FocusHandler(
    private val kind: Int,
    private val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val binding = target as ButtonTypeNavBinding
                binding.title.isSelected = binding.card.hasFocus()
            }
        }
    }
}
