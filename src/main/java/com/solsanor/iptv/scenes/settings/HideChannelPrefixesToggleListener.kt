/*
 * Writes the inverse of the toggle's state to hideChannelPrefixes. It writes both the live TV
 * object and its backing store under that key, then resets the fragment's refresh id.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import app.core.PreferenceKey

class HideChannelPrefixesToggleListener(
    private val fragment: LiveTvInterfaceSettingsFragment,
    private val settings: Lazy<AppPreferences>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val liveTvPrefers = settings.value.liveTv
        liveTvPrefers.hideChannelPrefixes = !value
        liveTvPrefers.preferences.store[PreferenceKey<Boolean>("hideChannelPrefixes")] = !value
        fragment.resetRefreshId()
    }
}
