/*
 * Builds the capitalised label for a subtitle language setting, falling back to the fragment's
 * "disabled" string for a null or empty tag.
 */
package com.solsanor.iptv.scenes.settings

import app.settings.ValueWrapper
import com.studio.jplayflix.R
import com.solsanor.iptv.scenes.settings.SettingsItem.ValueFormatter
import java.util.Locale

class SubtitleTrackLabelMapper(
  private val fragment: VodPlayerSettingsFragment,
) : ValueFormatter<ValueWrapper> {
  override fun format(value: ValueWrapper): String {
    val language = value.value as String?
    val result = when {
      language == null || language == "" -> fragment.getString(R.string.disabled)
      else -> {
        val locale = Locale.forLanguageTag(language)
        // Region is appended only when the tag has one, so in an English locale "pt-BR" gives
        // "Portuguese (Brazil)".
        if (!locale.country.isBlank()) "${locale.displayLanguage} (${locale.displayCountry})"
        else locale.displayLanguage
      }
    }
    return result.replaceFirstChar { it.uppercaseChar() }
  }
}
