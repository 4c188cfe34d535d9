/*
 * Formats a Duration as hours and minutes and writes it into the title view of the dialog's
 * duration field.
 */
package com.solsanor.iptv.scenes.catchup

import kotlin.time.Duration
import kotlin.time.toJavaDuration

internal class EndTimeLabelUpdate(
    private val duration: Duration,
    private val dialog: DatePickerDialog
) {

    suspend operator fun invoke() {
        val hour = duration.inWholeHours
        // This gives the minutes within the hour, so 90 minutes shows as 01:30.
        val minutes = duration.toJavaDuration().toMinutesPart()

        // Nothing is written if any link in this chain is null.
        dialog.binding
            ?.duration
            ?.binding
            ?.titleView
            ?.text = "%02d:%02d".format(hour, minutes)
    }

}
