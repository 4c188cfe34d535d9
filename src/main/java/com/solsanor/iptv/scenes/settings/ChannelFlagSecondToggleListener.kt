/*
 * Turns a settings toggle change into an updated live TV grid preference, then resets the
 * fragment's refresh id.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences

class ChannelFlagSecondToggleListener(
    private val fragment: LiveTvInterfaceSettingsFragment,
    private val settings: Lazy<AppPreferences>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val liveTvPrefers = settings.value.liveTv
        val gridPreferences = liveTvPrefers.gridPreferences
        // Stores the inverse in a copied object, so a true toggle gives showFavorites false.
        settings.value.liveTv.gridPreferences = gridPreferences.copy(showFavorites = !value)
        fragment.resetRefreshId()
    }
}
