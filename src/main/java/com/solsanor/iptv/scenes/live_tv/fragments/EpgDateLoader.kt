/*
 * Passes the fragment and the chosen date to SetSubtitle, run through runSuspend when invoked.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.utils.runSuspend

import java.time.LocalDateTime

class EpgDateLoader(private val fragment: EpgFragment) {

    suspend operator fun invoke(date: LocalDateTime) {
        runSuspend(SetSubtitle(fragment, date))
    }
}
