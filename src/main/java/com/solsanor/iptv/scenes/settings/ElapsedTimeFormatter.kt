/*
 * Formats a Duration for a settings value as text in seconds, such as 90s.
 */
package com.solsanor.iptv.scenes.settings

import kotlin.time.Duration
import kotlin.time.DurationUnit

object ElapsedTimeFormatter : SettingsItem.ValueFormatter<Duration> {
    override fun format(value: Duration) =
        value.toString(DurationUnit.SECONDS)
}
