/*
 * Writes a header item's value into the row's text view; a null item clears the text.
 */
package settings.ui

import com.solsanor.iptv.scenes.settings.SettingsItem as SettingItemData2
import app.databinding.TextViewHolderBindingBase

val TextOnlyBinder: (TextViewHolderBindingBase, SettingItemData2.HeaderItem?) -> Unit = { binding, item ->
    binding.textView.text = item?.value
}
