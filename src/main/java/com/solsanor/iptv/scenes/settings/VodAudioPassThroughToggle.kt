package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences

/**
 * Toggles VOD audio pass-through by reading state.value and writing the negation through the
 * object returned by settingsOf.
 */
class VodAudioPassThroughToggle(private val state: Lazy<AppPreferences>) : () -> Unit {
  override fun invoke() {
    with(VodPlayerSettingsFragment.settingsOf(state).vodPlayback) {
      enableAudioPassThrough = !state.value.vodPlayback.enableAudioPassThrough
    }
  }
}
