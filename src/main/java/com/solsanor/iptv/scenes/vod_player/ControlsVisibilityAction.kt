/*
 * Runs as a suspending action that only starts view animations toward the shown or hidden state;
 * none are awaited, so invoke returns while they still run.
 */
package com.solsanor.iptv.scenes.vod_player

import app.vodplayer.Visibility

/**
 * Animates the player controls and the subtitles in or out for the given [visibility].
 */
class ControlsVisibilityAction(
    private val visibility: Visibility,
    private val fragment: VodPlayerFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (visibility == Visibility.Gone) {
            // Hiding clears the slider's interacting flag first, and the optional-call chain skips
            // this while the binding is null.
            fragment.binding?.slider?.interacting = false
        }
        val binding = fragment.binding ?: return
        binding.shutter.animate().alpha(if (visibility == Visibility.Visible) 0.8f else 0f).start()
        // Measured top bar height; visible subtitles rise by it less 50 pixels, so a height of 200
        // gives -150.
        val topBarHeight = binding.topBar.bottom - binding.topBar.top
        binding.playerView.subtitleView!!.animate()
            .translationY(if (visibility == Visibility.Visible) -(topBarHeight - 50f) else 0f)
            .start()
        binding.bottomLayout.animate()
            .alpha(if (visibility == Visibility.Visible) 1f else 0f)
            .translationY(if (visibility == Visibility.Visible) 0f else binding.bottomLayout.bottom.times(-1f))
            .start()
        binding.topBar.animate()
            .alpha(if (visibility == Visibility.Visible) 1f else 0f)
            .translationY(if (visibility == Visibility.Visible) 0f else topBarHeight.toFloat())
            .start()
    }
}
