package com.solsanor.iptv.scenes.vod_player

import android.text.format.DateUtils
import com.solsanor.iptv.utils.runSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Gives the slider the playback's length for its time label, and shows the position as elapsed time text.
 */
class ProgressJob(
    private val fragment: VodPlayerFragment,
    private val model: VodPlayerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reused for formatting the elapsed time on every update
        val builder = StringBuilder(8)
        // collectLatest drops a pending update when a newer position arrives, so the UI shows the
        // latest position.
        model.playback.position.collectLatest { position ->
            runSafely {
                fragment.binding?.slider?.let { slider ->
                    val newValue = model.playback.duration.value
                    // The slider is written and its label refreshed only when the value differs,
                    // which skips redundant redraws.
                    if (newValue != slider.duration) {
                        slider.duration = newValue
                        slider.refreshLabel()
                    }
                }

                // The text reads MM:SS, or H:MM:SS from one hour up; for example 3725 seconds
                // shows as 1:02:05.
                fragment.binding?.positionText?.text =
                    DateUtils.formatElapsedTime(
                        builder,
                        position.inWholeSeconds
                    )
            }
        }
    }
}
