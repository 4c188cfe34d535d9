/*
 * Handles clicks on the VOD player for one of two actions. Action 0 moves the fragment's fitMode
 * flow to the next mode. Any other action opens the captions path. The fit cycle runs through
 * presets 0 to 4, then a custom ratio taken from the current video format, then back to preset 0.
 */
package app.vodplayer

import android.view.View
import androidx.navigation.fragment.findNavController
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment.VideoFitMode.CustomRatioMode
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment.VideoFitMode.PresetFitMode

/**
 * Click handler for [VodPlayerFragment]: action 0 cycles the fit mode,
 * any other action navigates to the captions path.
 *
 */
class VodClickListener(
    private val fragment: VodPlayerFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val fitModeFlow = fragment.fitMode

                // A CustomRatioMode always returns to preset 0. Presets outside 0..4 throw
                // IllegalStateException.
                fitModeFlow.value = when (val fit = fitModeFlow.value) {
                    is CustomRatioMode -> PresetFitMode(preset = 0)
                    is PresetFitMode -> when (fit.preset) {
                        0 -> PresetFitMode(preset = 1)
                        1 -> PresetFitMode(preset = 2)
                        2 -> PresetFitMode(preset = 3)
                        3 -> PresetFitMode(preset = 4)
                        4 -> run {
                            val info =
                                fragment.playerController?.player()
                                    ?.videoFormat
                            // A missing player, a missing format, or a width or height of 1 or
                            // less gives no ratio, so the cycle falls back to preset 0.
                            val mediaAspectRatio = if (info == null || info.width <= 1 || info.height <= 1) null
                            else info.width to info.height
                            // A 1920x1080 video gives the pair (1920, 1080), which becomes
                            // CustomRatioMode(1080, 1920): height first, then width.
                            if (mediaAspectRatio == null) PresetFitMode(preset = 0)
                            else CustomRatioMode(mediaAspectRatio.second, mediaAspectRatio.first)

                        }
                        else -> error("")
                    }
                }
            }

            else -> {
                with(fragment) {
                    // Passes CaptionsPath(false) with the empty options block.
                    this.findNavController().navigate(NavPath.CaptionsPath(false), EmptyNavOptionsBlock)
                }
            }
        }


    }
}
