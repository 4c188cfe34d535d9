/*
 * Formats a wrapped settings value as its label text, falling back to the localized "disabled"
 * string when the value is null.
 */
package com.solsanor.iptv.scenes.settings

import com.studio.jplayflix.R
import app.settings.ValueWrapper

class DisabledLabelFormatter(private val fragment: RootSettingsFragment) :
    SettingsItem.ValueFormatter<ValueWrapper> {
    override fun format(it: ValueWrapper): String = it.value as String? ?: fragment.getString(R.string.disabled)
}
