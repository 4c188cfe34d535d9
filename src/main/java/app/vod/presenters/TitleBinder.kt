/*
 * Sets a footer flex item's text to the given string; null shows empty text.
 */
package app.vod.presenters

import app.databinding.ViewholderVodFooterFlexItemBinding

val TitleBinder = object : Function2<ViewholderVodFooterFlexItemBinding, String?, Unit> {
    override fun invoke(binding: ViewholderVodFooterFlexItemBinding, item: String?) {
        binding.text.text = item
    }
}
