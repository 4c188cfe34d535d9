/*
 * Maps a startup screen to its localized label via the fragment's resources; since an exhaustive
 * when expression is required, Home and Live are every StartupScreen value.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import com.studio.jplayflix.R

class StartupScreenLabelProvider(
    private val fragment: RootSettingsFragment,
) : SettingsItem.ValueFormatter<AppPreferences.StartupScreen> {
    override fun format(value: AppPreferences.StartupScreen): String =
        when (value) {
            AppPreferences.StartupScreen.Home -> fragment.getString(R.string.home)
            AppPreferences.StartupScreen.Live -> fragment.getString(R.string.live_tv)
        }
}
