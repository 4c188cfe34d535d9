/*
 * Animates the custom toast over 250 ms to full size and opacity, or to 0.8 scale and zero alpha;
 * runCatching discards any exception thrown.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.databinding.PlayerZappingLayoutBinding

class ScaleAnimationSuspend(private val binding: PlayerZappingLayoutBinding, private val visible: Boolean) {
    fun run() {
        runCatching {
            binding.customToast.animate()
                .setDuration(250L)
                .scaleY(if (visible) 1f else 0.8f)
                .scaleX(if (visible) 1f else 0.8f)
                .alpha(if (visible) 1f else 0f)
                .start()
        }
    }
}
