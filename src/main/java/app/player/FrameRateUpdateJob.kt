package app.player

import com.solsanor.iptv.utils.runSuspending
import kotlinx.coroutines.delay
import l9.k0_2

class FrameRateUpdateJob(
  private val mediaFrameRate: Float?,
  private val containerFrameRate: Float?,
  private val requestedFrameRate: Float?,
  private val controller: ExoPlayerController,
  private val videoFormat: k0_2?,
) {

  suspend fun run() {
    // Waits two seconds before choosing a rate, so a switch that is cancelled within that time
    // changes nothing.
    delay(2_000)
    // Priority: media track rate, then container value, then requested rate; null when all are
    // absent.
    val setFrameRate = listOf(mediaFrameRate, containerFrameRate, requestedFrameRate).firstNotNullOfOrNull { it }
    val frameRateProperty = setFrameRate?.let { StreamProperty.FrameRate(it) }
    controller.playbackState.streamProperties.apply {
      // Adds the rate without duplicates; a null property is removed by filterNotNull.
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
