package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences

/**
 * Inverts showBufferingLoader for VOD, reading state.value and assigning through the object
 * returned by settingsOf.
 */
class VodBufferingLoaderToggle(private val state: Lazy<AppPreferences>) : () -> Unit {
  override fun invoke() {
    with(VodPlayerSettingsFragment.settingsOf(state).vodPlayback) {
      showBufferingLoader = !state.value.vodPlayback.showBufferingLoader
    }
  }
}
