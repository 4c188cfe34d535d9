package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences

/**
 * Inverts showBufferingLoader: reads it from state.value, then assigns the result through
 * getSettings' liveTvPlayback object.
 */
class LiveTvBufferingLoaderToggle(
  private val state: Lazy<AppPreferences>,
) : () -> Unit {
  override fun invoke() {
    with(LiveTvPlayerSettingsFragment.getSettings(state).liveTvPlayback) {
      showBufferingLoader = !state.value.liveTvPlayback.showBufferingLoader
    }
  }
}
