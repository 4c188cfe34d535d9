package settings.ui

import androidx.core.view.isVisible
import app.databinding.ButtonTypeNavBinding
import app.tv.epg.ClickHandler
import com.solsanor.iptv.scenes.settings.SettingsItem

/**
 * Binds a multi-choice row: the title on the left, the current choice as the formatter renders it
 * on the right; a click opens the picker (ClickHandler kind 7). A null item clears the row.
 */
@Suppress("UNCHECKED_CAST")
fun SelectedChannel(binding: ButtonTypeNavBinding, item: SettingsItem.MultiChoiceItem<*>?) {
    binding.card.setOnClickListener(ClickHandler(7, item))
    binding.loader.isVisible = false
    binding.title.text = item?.title
    binding.rightText.apply {
        text = item?.let { (it.formatter as SettingsItem.ValueFormatter<Any?>).format(it.value) }
        isVisible = item != null
    }
}
