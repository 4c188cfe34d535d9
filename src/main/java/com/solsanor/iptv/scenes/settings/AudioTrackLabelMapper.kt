/*
 * Turns a stored language tag into a capitalised label for a settings row, showing the fragment's
 * "disabled" string when no language is set. A non-String value fails the cast.
 */
package com.solsanor.iptv.scenes.settings

import app.settings.ValueWrapper
import com.studio.jplayflix.R
import com.solsanor.iptv.scenes.settings.SettingsItem.ValueFormatter
import java.util.Locale

class AudioTrackLabelMapper(
  private val fragment: VodPlayerSettingsFragment,
) : ValueFormatter<ValueWrapper> {
  override fun format(value: ValueWrapper): String {
    val language = value.value as String?
    val result = when {
      language == null || language == "" -> fragment.getString(R.string.disabled)
      else -> {
        val locale = Locale.forLanguageTag(language)
        // The country is added only when the tag has a region, so in an English default locale
        // "en-US" gives "English (United States)" and "en" gives "English".
        if (!locale.country.isBlank()) "${locale.displayLanguage} (${locale.displayCountry})"
        else locale.displayLanguage
      }
    }
    return result.replaceFirstChar { it.uppercaseChar() }
  }
}
