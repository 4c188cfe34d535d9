package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import com.studio.jplayflix.R

class ClickModeLabelProvider(
    private val fragment: RootSettingsFragment,
) : SettingsItem.ValueFormatter<AppPreferences.ClickMode> {
    /**
     * The when is exhaustive; each ClickMode must map to a localized label string.
     */
    override fun format2(value: AppPreferences.ClickMode): String =
        when (value) {
            AppPreferences.ClickMode.LongClick -> fragment.getString(R.string.long_click)
            AppPreferences.ClickMode.SimpleClick -> fragment.getString(R.string.simple_click)
        }
}
