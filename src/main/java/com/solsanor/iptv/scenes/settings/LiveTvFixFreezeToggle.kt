package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences

/**
 * Toggles fixLiveFreeze by reading state.value and writing the negation through the object
 * returned by getSettings.
 */
class LiveTvFixFreezeToggle(
  private val state: Lazy<AppPreferences>,
) : () -> Unit {
  override fun invoke() {
    with(LiveTvPlayerSettingsFragment.getSettings(state).liveTvPlayback) {
      fixLiveFreeze = !state.value.liveTvPlayback.fixLiveFreeze
    }
  }
}
