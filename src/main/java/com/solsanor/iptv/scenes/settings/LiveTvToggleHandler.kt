/*
 * Reacts to a switch change by running LiveTvToggleI on the preferences and then resetting the
 * fragment's refresh id; the Boolean is ignored.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences

class LiveTvToggleHandler(
    private val fragment: LiveTvPlayerSettingsFragment,
    private val prefs: Lazy<AppPreferences>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        LiveTvToggleI(prefs)()
        fragment.resetRefreshId()
    }
}
