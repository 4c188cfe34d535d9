/*
 * Builds the label for the selection delay. It shows the Duration's own text, or the disabled
 * string when the value is null.
 */
package com.solsanor.iptv.scenes.settings

import com.studio.jplayflix.R
import com.solsanor.iptv.scenes.settings.SettingsItem.ValueFormatter
import kotlin.time.Duration
import app.settings.ValueWrapper

class HideSelectionDelayLabel(
    private val fragment: LiveTvInterfaceSettingsFragment
) : ValueFormatter<ValueWrapper> {
    override fun format(value: ValueWrapper): String {
        // Any non-null value that is not a Duration makes this cast throw.
        val durationValue = value.value as Duration?
        return durationValue?.toString() ?: fragment.getString(R.string.disabled)
    }
}
