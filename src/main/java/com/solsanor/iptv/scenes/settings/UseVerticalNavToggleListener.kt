/*
 * Writes the inverse of the toggle's state to useVerticalNav, on the object and in its store, then
 * resets the fragment's refresh id.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import app.core.PreferenceKey

class UseVerticalNavToggleListener(
    private val fragment: LiveTvInterfaceSettingsFragment,
    private val settings: Lazy<AppPreferences>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val liveTvPrefers = settings.value.liveTv
        liveTvPrefers.useVerticalNav = !value
        liveTvPrefers.preferences.store[PreferenceKey<Boolean>("useVerticalNav")] = !value
        fragment.resetRefreshId()
    }
}
