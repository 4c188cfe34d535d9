/*
 * Each call builds an EndTimeLabelUpdate for the given duration and passes its invoke to
 * runSuspending.
 */
package com.solsanor.iptv.scenes.catchup

import com.solsanor.iptv.utils.runSuspending

import kotlin.time.Duration

internal class EndTimeUpdateJob(
    private val dialog: DatePickerDialog
) {

    suspend operator fun invoke(duration: Duration) {
        runSuspending(EndTimeLabelUpdate(duration, dialog)::invoke)
    }


}
