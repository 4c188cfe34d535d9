/*
 * Fills a nav card from a NavItem: click listener, loader, optional right text and title.
 */
package settings.ui

import androidx.core.view.isVisible
import com.solsanor.iptv.scenes.settings.SettingsItem as SettingItemData2
import app.databinding.ButtonTypeNavBinding
import app.ui.ClickListener

val SettingItemBinder: (ButtonTypeNavBinding, SettingItemData2.NavItem?) -> Unit = { binding, item ->
    binding.card.setOnClickListener(ClickListener(7, item))

    binding.loader.isVisible = item?.showLoader ?: false

    binding.rightText.apply {
        text = item?.rightText
        // A null item or a null rightText hides the view, just as a null item keeps the loader
        // hidden.
        isVisible = item?.rightText != null
    }

    binding.title.apply {
        text = item?.title
    }
}
