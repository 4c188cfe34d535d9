/*
 * Shared duration values expressed as kotlin.time Durations, plus an integer zero constant.
 */
package app.di

import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

object TimeConstants {
    val zeroDuration = 0.hours
    val hour = 60.minutes
    val halfHour = 30.minutes
    val day = 1.days
    const val NONE = 0
}
