/*
 * Writes the fraction into the seek bar's externalValue, and does nothing when the binding is
 * null.
 */
package com.solsanor.iptv.scenes.vod_player

internal class SliderValueUpdater(
    private val fragment: VodPlayerFragment,
    private val value: Float,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        fragment.binding?.seekBar?.externalValue = value
    }
}
