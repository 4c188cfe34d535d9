/*
 * Divides position by duration to get the played fraction, falling back to 0f when the division
 * throws.
 */
package com.solsanor.iptv.scenes.vod_player

import app.core.Logger2 as Logger
import kotlin.time.Duration

internal class SliderValueCombiner : suspend (Duration, Duration) -> Float {
    /**
     * For example, 45s over 90s gives 0.5f.
     */
    override suspend operator fun invoke(duration: Duration, position: Duration): Float =
        try {
            (position / duration).toFloat()
        } catch (e: Throwable) {
            // The null returned after logging falls through the elvis to 0f.
            Logger.error(message = "A try catch failed ", throwable = e)
            null
        } ?: 0f
}
