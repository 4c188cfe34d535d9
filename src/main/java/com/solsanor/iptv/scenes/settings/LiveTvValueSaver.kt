/*
 * Stores a picked value as the secondary language of the channel preferences; the wrapped value
 * must be a String or null.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import app.settings.ValueWrapper

class LiveTvValueSaver(
    private val prefs: Lazy<AppPreferences>
) : suspend (ValueWrapper) -> Unit {
    override suspend fun invoke(value: ValueWrapper) {
        LiveTvPlayerSettingsFragment.getSettings(prefs).channelPrefs.setSecondaryLanguage(value.value as String?)
    }
}
