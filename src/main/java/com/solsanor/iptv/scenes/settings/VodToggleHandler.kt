package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences

class VodToggleHandler(
  private val fragment: VodPlayerSettingsFragment,
  private val state: Lazy<AppPreferences>,
) : (Boolean) -> Unit {
  override fun invoke(enabled: Boolean) {
    // Flips the stored value itself, then asks the fragment to rebuild its list.
    with(VodPlayerSettingsFragment.settingsOf(state).vodPlayback) {
      // The incoming flag is ignored; the stored value is inverted instead, so two calls restore
      // it.
      nextEpisode = !state.value.vodPlayback.nextEpisode
    }
    // Runs after the write so the rebuilt list reads the new value.
    fragment.resetRefreshId()
  }
}
