/*
 * Turns each spacing value into a vertical offset and runs an AnimateTranslationAction with it.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import com.solsanor.iptv.utils.runAndWait

class OffsetCollector(
    private val height: Int,
    private val fragment: ChannelsGridFragment
) : suspend (Float) -> Unit {

    override suspend fun invoke(value: Float) {
        // This is half the gap between height and value; for example, height 400 and value 100
        // give 150f.
        val translationY = (height - value) / 2

        runAndWait(AnimateTranslationAction(fragment, translationY))
    }
}
