package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences

/**
 * Flips VOD tunneling, reading the current flag from state.value and writing its negation through
 * the object returned by settingsOf.
 */
class VodTunnelingToggle(private val state: Lazy<AppPreferences>) : () -> Unit {
  override fun invoke() {
    with(VodPlayerSettingsFragment.settingsOf(state).vodPlayback) {
      enableTunneling = !state.value.vodPlayback.enableTunneling
    }
  }
}
