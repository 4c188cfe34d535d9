/*
 * Writes the inverse of the toggle's state to isolateGroups, on the object and in its store, then
 * resets the fragment's refresh id.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import app.core.PreferenceKey

class IsolateGroupsToggleListener(
    private val fragment: LiveTvInterfaceSettingsFragment,
    private val settings: Lazy<AppPreferences>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val liveTvPrefers = settings.value.liveTv
        liveTvPrefers.isolateGroups = !value
        liveTvPrefers.preferences.store[PreferenceKey<Boolean>("isolateGroups")] = !value
        fragment.resetRefreshId()
    }
}
