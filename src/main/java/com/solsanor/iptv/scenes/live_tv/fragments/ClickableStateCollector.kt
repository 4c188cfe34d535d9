/*
 * Suspending collector that toggles the third card's clickability on the main thread, dimming it
 * to half opacity when disabled.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.utils.runOnMainThread

class ClickableStateCollector(
    private val fragment: GroupDetailsFragment
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(value: Boolean) {
        runOnMainThread {
            fragment.binding?.thirdCard?.isClickable = value
            fragment.binding?.thirdCard?.alpha = if (value) 1f else 0.5f
        }
    }
}
