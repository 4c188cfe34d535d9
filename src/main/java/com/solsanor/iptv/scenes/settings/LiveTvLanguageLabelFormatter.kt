/*
 * Builds a display label from a wrapped language tag, falling back to the fragment's disabled
 * string.
 */
package com.solsanor.iptv.scenes.settings

import com.studio.jplayflix.R
import app.settings.ValueWrapper
import java.util.Locale

class LiveTvLanguageLabelFormatter(
    private val fragment: LiveTvPlayerSettingsFragment
) : SettingsItem.ValueFormatter<ValueWrapper> {
    override fun format(value: ValueWrapper): String {
        // A non-String value makes this cast throw; null or empty picks the disabled text.
        val langTag = value.value as String?
        val str = if (langTag.isNullOrEmpty()) {
            fragment.getString(R.string.disabled)
        } else {
            val loc = Locale.forLanguageTag(langTag)
            // A country is shown in brackets only when the tag carries a region.
            if (loc.country.isNotBlank()) {
                "${loc.displayLanguage} (${loc.displayCountry})"
            } else {
                loc.displayLanguage
            }
        }
        return str.replaceFirstChar { it.uppercaseChar() }
    }
}
