package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences

/**
 * Reads the live TV pass-through flag from state.value and writes its negation into the
 * liveTvPlayback object that getSettings returns.
 */
class LiveTvAudioPassThroughToggle(
  private val state: Lazy<AppPreferences>,
) : () -> Unit {
  override fun invoke() {
    with(LiveTvPlayerSettingsFragment.getSettings(state).liveTvPlayback) {
      enableAudioPassThrough = !state.value.liveTvPlayback.enableAudioPassThrough
    }
  }
}
