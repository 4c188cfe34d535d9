/*
 * Turns an exit mode into its localized label from the fragment's string resources; a when used as
 * an expression must be exhaustive, so these two branches cover every ExitMode.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import com.studio.jplayflix.R

class ClickModeLabelProvider(
    private val fragment: RootSettingsFragment,
) : SettingsItem.ValueFormatter<AppPreferences.ExitMode> {
    override fun format(value: AppPreferences.ExitMode): String =
        when (value) {
            AppPreferences.ExitMode.LongClick -> fragment.getString(R.string.long_click)
            AppPreferences.ExitMode.SimpleClick -> fragment.getString(R.string.simple_click)
        }
}
