/*
 * Fills a toggle card: click handler, title, and either a check icon or a text label, chosen by
 * useCheck.
 */
package settings.ui

import androidx.core.view.isVisible
import com.solsanor.iptv.scenes.settings.SettingsItem as SettingItemData2
import com.studio.jplayflix.R
import app.databinding.ButtonTypeNavBinding
import app.tv.epg.ClickHandler

val ToggleItemBinder: (ButtonTypeNavBinding, SettingItemData2.ToggleItem?) -> Unit = { binding, item ->
    binding.card.setOnClickListener(ClickHandler(8, item))

    binding.title.text = item?.title

    binding.rightText.apply {
        isVisible = true
    }
    binding.arrow.apply {
        // The check icon shows only when useCheck and value are both true; a null item or null
        // fields count as false.
        isVisible = (item?.useCheck?:false) && (item?.value?:false)
    }


    binding.rightText.apply {
        // This assignment decides the final right-text visibility: the text is hidden whenever
        // useCheck is true.
        isVisible = !(item?.useCheck ?: false)
    }

    item?.formatter.let {
        if (it == null) {
            binding.rightText.setText(if(item?.value == true) R.string.enabled else R.string.disabled)
        }
        else {
            // item is non-null here, since a non-null formatter can only have come from it.
            binding.rightText.text = it.invoke(item!!.value)
        }
    }

    binding.arrow.setImageResource(R.drawable.ic_baseline_check_24)
}
