/*
 * Sets the binding's rootText view to the given string, including null.
 */
package app.vod.presenters

import app.databinding.RootTextBindingBase

object TextBinder : (RootTextBindingBase, String?) -> Unit {
    override fun invoke(binding: RootTextBindingBase, text: String?) {
        binding.rootText.text = text
    }
}
