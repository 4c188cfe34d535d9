/*
 * Saves a chosen inactivity delay to the live TV preferences. It sets the value on the object and
 * also under the hideAfterInactivityDelay store key.
 */
package com.solsanor.iptv.scenes.settings

import kotlin.time.Duration
import app.core.AppPreferences
import app.core.PreferenceKey
import app.settings.ValueWrapper

class HideInactivityDelaySetter(
    private val settings: Lazy<AppPreferences>,
) : suspend (ValueWrapper) -> Unit {
    override suspend fun invoke(value: ValueWrapper) {
        val liveTvPrefers = settings.value.liveTv
        // Null is kept as null, and a non-Duration value makes the cast throw.
        val duration = value.value as Duration?
        liveTvPrefers.hideAfterInactivityDelay = duration
        liveTvPrefers.preferences.store[PreferenceKey<Duration>("hideAfterInactivityDelay")] = duration
    }
}
