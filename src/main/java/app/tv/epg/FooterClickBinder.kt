/*
 * Gives each bound footer button a kind-1 FooterClickListener, whatever the item.
 */
package app.tv.epg

import app.databinding.ButtonBinding2

object FooterClickBinder : (ButtonBinding2, Any?) -> Unit {
    override fun invoke(binding: ButtonBinding2, item: Any?) {
        binding.button.setOnClickListener(FooterClickListener(1))
    }
}
