package com.solsanor.iptv.scenes.settings

import app.settings.ValueWrapper
import app.core.AppPreferences

/**
 * Suspend callback that stores the chosen value as the VOD audioLanguage; a null passes through
 * unchanged, and a non-String value fails the cast.
 */
class VodPreferredLanguageCollector(
  private val state: Lazy<AppPreferences>,
) : suspend (ValueWrapper) -> Unit {
  override suspend fun invoke(language: ValueWrapper) {
    VodPlayerSettingsFragment.settingsOf(state).vodPlayback.audioLanguage = language.value as String?
  }
}
