/*
 * A suspendable function object that sets the EPG toolbar subtitle to the given time, formatted
 * with the fragment's formatter.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import java.time.LocalDateTime

class SetSubtitle(
    private val fragment: EpgFragment,
    private val time: LocalDateTime,
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.binding?.toolbar?.subtitle = fragment.timeFormatter.format(time)
    }
}
