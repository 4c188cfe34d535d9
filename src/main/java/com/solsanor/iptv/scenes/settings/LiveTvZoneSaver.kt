/*
 * Stores a picked value as the primary language of the channel preferences, casting the wrapped
 * value to a nullable String.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import app.settings.ValueWrapper

class LiveTvZoneSaver(
    private val prefs: Lazy<AppPreferences>
) : suspend (ValueWrapper) -> Unit {
    override suspend fun invoke(value: ValueWrapper) {
        LiveTvPlayerSettingsFragment.getSettings(prefs).channelPrefs.setPrimaryLanguage(value.value as String?)
    }
}
