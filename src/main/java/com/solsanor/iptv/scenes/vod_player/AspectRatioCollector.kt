/*
 * Applies a chosen video fit mode on the main thread. It shows the mode's label in the transport
 * indicator, sets the player view's resize mode, and rewrites the player view's constraints in the
 * root ConstraintLayout. Preset modes clear any dimension ratio. A custom ratio mode sizes the
 * view to the video's width:height.
 */
package com.solsanor.iptv.scenes.vod_player

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment.VideoFitMode
import com.solsanor.iptv.utils.runOnMainThread
import com.solsanor.iptv.utils.screenSize
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.studio.jplayflix.R

class AspectRatioCollector(
    private val fragment: VodPlayerFragment
) : suspend (VideoFitMode) -> Unit {

    override suspend fun invoke(mode: VideoFitMode) {
        runOnMainThread {
            // When binding is null nothing is changed.
            val binding = fragment.binding ?: return@runOnMainThread

            val transportBinding = binding
            // An unlisted preset resize mode throws IllegalStateException here, before any view is
            // touched.
            val name = when (mode) {
                is VideoFitMode.PresetFitMode -> when (mode.mode) {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT -> "Auto"
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH -> fragment.getString(R.string.fit_width)
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT -> fragment.getString(R.string.fit_height)
                    AspectRatioFrameLayout.RESIZE_MODE_FILL -> fragment.getString(R.string.fill)
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> "zoom"
                    else -> error("")
                }
                is VideoFitMode.CustomRatioMode -> "Adaptive (unstable)"
            }
            transportBinding.transportIndicator.text = name

            // recompute fit mode
            val resizeMode = when (mode) {
                is VideoFitMode.PresetFitMode -> mode.mode
                is VideoFitMode.CustomRatioMode -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            }
            // Custom ratios use FILL because the view itself is sized to the video's ratio below.
            binding.playerView.resizeMode = resizeMode

            // Both branches clone the current constraints, so only the player view's size and
            // ratio change; the cast fails if the root is not a ConstraintLayout.
            val rootLayout = binding.root as ConstraintLayout
            when (mode) {
                is VideoFitMode.CustomRatioMode -> {
                    val tmp = ConstraintSet()
                    tmp.clone(rootLayout)

                    val screenSize = screenSize(binding.root.context)

                    val screenRatio = screenSize.width.toFloat() / screenSize.height
                    val videoRatio = mode.width.toFloat() / mode.height

                    // Example: a 4:3 video on a 1920x1080 screen gives 1.33 < 1.78. The height
                    // matches the parent (-1), and the width (0, match constraints) follows the
                    // ratio, leaving bars at the sides.
                    if (videoRatio < screenRatio) {
                        // black bars using left and right

                        tmp.getParameters(binding.playerView.id).layout.mHeight = -1
                        tmp.getParameters(binding.playerView.id).layout.dimensionRatio = "W, ${mode.width}:${mode.height}"
                        tmp.getParameters(binding.playerView.id).layout.mWidth = 0
                    } else {
                        // black bars using top and bottom

                        tmp.getParameters(binding.playerView.id).layout.dimensionRatio = "H, ${mode.width}:${mode.height}"
                        // Here the "H" ratio derives the height from the matched width, so a 21:9
                        // video on a 16:9 screen leaves bars above and below.
                        tmp.getParameters(binding.playerView.id).layout.mWidth = -1
                        tmp.getParameters(binding.playerView.id).layout.mHeight = 0
                    }

                    tmp.applyTo(rootLayout)
                }
                is VideoFitMode.PresetFitMode -> {
                    // With both dimensions at 0 and no ratio, the view takes whatever size its
                    // constraints give, undoing an earlier custom ratio.
                    val tmp = ConstraintSet()
                    tmp.clone(rootLayout)
                    tmp.getParameters(binding.playerView.id).layout.mWidth = 0
                    tmp.getParameters(binding.playerView.id).layout.mHeight = 0
                    tmp.getParameters(binding.playerView.id).layout.dimensionRatio = null
                    tmp.applyTo(rootLayout)
                }
            }
        }
    }
}
