package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences

/**
 * Inverts the live TV tunneling flag, reading it from state.value and writing through the settings
 * object from getSettings.
 */
class LiveTvTunnelingToggle(
  private val state: Lazy<AppPreferences>,
) : () -> Unit {
  override fun invoke() {
    with(LiveTvPlayerSettingsFragment.getSettings(state).liveTvPlayback) {
      enableTunneling = !state.value.liveTvPlayback.enableTunneling
    }
  }
}
