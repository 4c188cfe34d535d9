package com.solsanor.iptv.scenes.settings

import app.settings.ValueWrapper
import app.core.AppPreferences

/**
 * Suspend callback that writes the selected value, cast to String?, to autoSubtitlesLanguage; null
 * clears it, and a non-String value throws.
 */
class VodSecondaryLanguageCollector(
  private val state: Lazy<AppPreferences>,
) : suspend (ValueWrapper) -> Unit {
  override suspend fun invoke(language: ValueWrapper) {
    VodPlayerSettingsFragment.settingsOf(state).vodPlayback.autoSubtitlesLanguage = language.value as String?
  }
}
