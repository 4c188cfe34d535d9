/*
 * Formats a duration as whole seconds for settings rows, so ninety seconds shows as "90s".
 */
package com.solsanor.iptv.scenes.settings

import com.solsanor.iptv.scenes.settings.SettingsItem.ValueFormatter
import kotlin.time.Duration
import kotlin.time.DurationUnit

object FormatDurationSeconds : ValueFormatter<Duration> {
  override fun format(it: Duration) = it.toString(DurationUnit.SECONDS)
}
