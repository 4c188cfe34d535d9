/*
 * Formats a whole number of days as a duration written in day units; for example, 3 gives "3d".
 */
package com.solsanor.iptv.scenes.settings

import kotlin.time.Duration.Companion.days
import kotlin.time.DurationUnit

object DurationFormatter : SettingsItem.ValueFormatter<Int> {
    override fun format(value: Int) = value.days.toString(DurationUnit.DAYS)
}
