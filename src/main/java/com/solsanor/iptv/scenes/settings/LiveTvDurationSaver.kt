/*
 * Saves a chosen Duration as a suspending callback by handing it to the channel preferences
 * returned by LiveTvPlayerSettingsFragment.getSettings.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import kotlin.time.Duration

class LiveTvDurationSaver(
    private val prefs: Lazy<AppPreferences>
) : suspend (Duration) -> Unit {
    override suspend fun invoke(value: Duration) {
        LiveTvPlayerSettingsFragment.getSettings(prefs).channelPrefs.setDuration(value)
    }
}
