/*
 * Turns slider changes into a debounced seek. Each call cancels the fragment's previous sliderJob
 * and starts a new one on the view lifecycle scope. That job waits, seeks to the current progress
 * scaled by the slider value, then clears the seek bar's interacting flag after two seconds.
 */
package app.vodplayer

import androidx.lifecycle.lifecycleScope
import app.core.Logger2
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment
import com.solsanor.iptv.utils.runDelayed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Seeks the player to a position scaled by the slider value, unless the controls are gone.
 *
 */
class VodSeekObserver(val fragment: VodPlayerFragment) :
    (Float) -> Unit {

    override fun invoke(value: Float) {
        // Cancelling first means only the latest slider value can reach seekTo. Even when controls
        // are gone, the pending job is dropped.
        fragment.sliderJob?.cancel()

        if (fragment.viewModel.controlsVisibility.value == Visibility.Gone) return

        fragment.sliderJob = fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            runDelayed {
                // A newer call within 600 ms cancels this job during the delay.
                delay(600L)
            }

            if (fragment.viewModel.mediaInfo.value == null) return@launch


            val updated = try {
                // A current position of 10 minutes and a value of 0.5 gives 5 minutes.
                fragment.viewModel.progress.current.value * value.toDouble()
            } catch (e: Throwable) {
                Logger2.log(message = "A try catch failed ", throwable = e)
                null
            }

            // Negative or failed results fall back to zero
            val newValue = updated?.takeUnless { it.isNegative() } ?: Duration.ZERO

            fragment.playerController?.seekTo(newValue)

            runDelayed {
                delay(2.toDuration(DurationUnit.SECONDS))
            }
            // A cancel during the two-second wait leaves the flag unchanged by this job.
            fragment.binding?.seekBar?.interacting = false

        }
    }
}
