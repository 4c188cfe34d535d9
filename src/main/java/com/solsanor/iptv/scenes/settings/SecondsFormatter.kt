/*
 * Formats a Duration for settings as text in whole seconds, like 90s.
 */
package com.solsanor.iptv.scenes.settings

import kotlin.time.Duration
import kotlin.time.DurationUnit

object SecondsFormatter : SettingsItem.ValueFormatter<Duration> {
    override fun format(value: Duration): String {
        return value.toString(DurationUnit.SECONDS)
    }
}
