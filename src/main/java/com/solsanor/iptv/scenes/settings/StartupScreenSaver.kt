/*
 * Persists the startup screen by its enum name under "startupScreen", e.g. Live is stored as
 * "Live", then redraws the settings UI so the new label appears.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import app.core.PreferenceKey

class StartupScreenSaver(
    private val fragment: RootSettingsFragment,
) : suspend (AppPreferences.StartupScreen) -> Unit {
    override suspend fun invoke(value: AppPreferences.StartupScreen) {
        val preferences = fragment.appPreferences
        preferences.store.backend.save(String::class.java, PreferenceKey("startupScreen"), value.name)
        fragment.updateUi()
    }
}
