/*
 * Waits two seconds, then picks the first available frame rate in the order media, container,
 * requested. It adds that rate to the player state and hands it to FrameRateApplyJob.
 */
package app.player

import com.solsanor.iptv.utils.runSuspending
import com.google.android.exoplayer2.Format
import kotlinx.coroutines.delay

class FrameRateUpdateJob(
  private val mediaFrameRate: Float?,
  private val containerFrameRate: Float?,
  private val requestedFrameRate: Float?,
  private val controller: ExoPlayerController,
  private val videoFormat: Format?,
) {

  suspend fun run() {
    delay(2_000)
    val setFrameRate = listOf(mediaFrameRate, containerFrameRate, requestedFrameRate).firstNotNullOfOrNull { it }
    val frameRateProperty = setFrameRate?.let { TrackInfo.FrameRate(it) }
    controller.playerState.flow.apply {
      // filterNotNull drops the null added when no rate was found, and distinct keeps the same
      // rate from being listed twice.
      value = (value + frameRateProperty).filterNotNull().distinct()
    }
    runSuspending {
      FrameRateApplyJob(
        frameRate = setFrameRate,
        controller = controller,
        videoFormat = videoFormat
      ).run()
    }
  }

}
