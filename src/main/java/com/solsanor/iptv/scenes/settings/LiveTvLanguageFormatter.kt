/*
 * Turns a stored language tag into the label a settings item shows, using the fragment's disabled
 * text when no tag is set.
 */
package com.solsanor.iptv.scenes.settings

import com.studio.jplayflix.R
import app.settings.ValueWrapper
import java.util.Locale

class LiveTvLanguageFormatter(
    private val fragment: LiveTvPlayerSettingsFragment
) : SettingsItem.ValueFormatter<ValueWrapper> {
    override fun format(value: ValueWrapper): String {
        val langTag = value.value as String?
        val str = if (langTag.isNullOrEmpty()) {
            fragment.getString(R.string.disabled)
        } else {
            val loc = Locale.forLanguageTag(langTag)
            // A tag with a region, such as en-US, reads as language plus country in brackets; a
            // bare tag like en shows the language alone.
            if (loc.country.isNotBlank()) {
                "${loc.displayLanguage} (${loc.displayCountry})"
            } else {
                loc.displayLanguage
            }
        }
        // Only the first character is uppercased; the rest keeps the casing of the locale's
        // display names.
        return str.replaceFirstChar { it.uppercaseChar() }
    }
}
