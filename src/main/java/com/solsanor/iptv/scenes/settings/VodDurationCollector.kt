package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import kotlin.time.Duration

/**
 * Suspend callback that stores each duration it receives as the VOD fast-forward step, writing
 * through settingsOf.
 */
class VodDurationCollector(
  private val state: Lazy<AppPreferences>,
) : suspend (Duration) -> Unit {
  override suspend fun invoke(duration: Duration) {
    VodPlayerSettingsFragment.settingsOf(state).vodPlayback.fastForwardDuration = duration
  }
}
