package app.captions

import app.databinding.TextItemBinding
import com.solsanor.iptv.utils.toDisplayString

/**
 * Sets the row text from item.value's display string; a null item or a null value clears the text.
 */
val TitleBinder = fun(binding: TextItemBinding,
                      item: ProfileHolder?) {
    binding.textView.text = item?.value?.toDisplayString()
}
