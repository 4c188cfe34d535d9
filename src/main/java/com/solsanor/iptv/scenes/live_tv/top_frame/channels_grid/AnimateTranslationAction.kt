/*
 * Sets the fragment's profiles grid to a fixed horizontal offset when invoked, doing nothing once
 * the binding is gone.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

class AnimateTranslationAction(
    private val fragment: ChannelsGridFragment,
    private val translationX: Float,
) : suspend () -> Unit {

    override suspend fun invoke() {
        fragment.binding?.profilesGrid?.run {
            translationX = this@AnimateTranslationAction.translationX
        }
    }

}
