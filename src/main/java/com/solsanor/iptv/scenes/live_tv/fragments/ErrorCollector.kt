/*
 * Turns one throwable into an error dialog, building and running it inside runOnMain.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.runOnMain

class ErrorCollector(private val model: LiveTvViewModel, private val fragment: LiveTvFragment) {
    suspend operator fun invoke(error: Throwable) {
        runOnMain { ErrorDialogSuspend(fragment, error, model).run() }
    }
}
