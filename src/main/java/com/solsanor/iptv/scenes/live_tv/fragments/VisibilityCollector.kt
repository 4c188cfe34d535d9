/*
 * Runs the toast animation for the given visibility, then waits two seconds and writes false into
 * zapVisibilityState.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.utils.runOnMain
import kotlinx.coroutines.delay

class VisibilityCollector(private val fragment: LiveTvFragment) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(visible: Boolean) {
        // Without a binding it returns at once, so no animation runs and the state is left
        // unchanged.
        val binding = fragment.zappingBinding ?: return
        runOnMain { ScaleAnimationSuspend(binding, visible).run() }
        // Hide the zapping overlay again after two seconds
        delay(2000)
        fragment.zapVisibilityState.value = false
    }
}
