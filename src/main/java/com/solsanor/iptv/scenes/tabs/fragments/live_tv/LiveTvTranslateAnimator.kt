/*
 * Slides the right grid and the frame layout in or out when invoked. Visible moves them to fixed
 * offsets of 160 and 48 with the grid opaque. Hidden moves both to -offset and fades the grid out,
 * so an offset of 300 sends both to -300.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

class LiveTvTranslateAnimator(
    private val fragment: HomeLiveTvFragment,
    private val visible: Boolean,
    private val offset: Float
) : suspend () -> Unit {

    override suspend fun invoke() {
        animateLiveTvTranslation(visible, offset)
    }

    private fun animateLiveTvTranslation(visible: Boolean, offset: Float) {
        val gridBinding = fragment.bindingPrepared ?: return
        gridBinding.rightGrid
            .animate()
            .translationX(if (visible) 160F else -offset)
            .alpha(if (visible) 1F else 0F)
            .start()
        gridBinding.frameLayout
            .animate()
            .translationX(if (visible) 48F else -offset)
            .start()
    }
}
