/*
 * Passes each slider fraction on to SliderValueUpdater, with runSafely around the update.
 */
package com.solsanor.iptv.scenes.vod_player

import com.solsanor.iptv.utils.runSafely

internal class SliderValueCollector(
    private val fragment: VodPlayerFragment,
) : suspend (Float) -> Unit {
    override suspend operator fun invoke(value: Float) {
        runSafely {
            SliderValueUpdater(fragment, value)()
        }
    }
}
