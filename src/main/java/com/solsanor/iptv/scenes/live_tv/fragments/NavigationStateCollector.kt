/*
 * Applies container visibility for each navigation section, and for None waits 100 ms before
 * calling onNavigationSettled.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.livetv.header.ChannelFilter
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.runOnMain
import kotlinx.coroutines.delay

class NavigationStateCollector(private val model: LiveTvViewModel, private val fragment: LiveTvFragment) {
    suspend operator fun invoke(currentSection: ChannelFilter) {
        runOnMain { NavigationVisibilityUpdater(fragment, currentSection).run() }
        if (currentSection != ChannelFilter.None) return
        // Under collectLatest, a new section arriving within these 100 ms cancels this call, so
        // settling is not reported.
        delay(100)
        model.onNavigationSettled()
    }
}
