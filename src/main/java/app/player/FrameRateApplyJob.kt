package app.player

import android.os.Build
import app.logging.Reporting
import com.solsanor.iptv.utils.runSuspendingDelay
import l9.k0_2

class FrameRateApplyJob(
  private val frameRate: Float?,
  private val controller: ExoPlayerController,
  private val videoFormat: k0_2?,
) {

  suspend fun run() {
    if (frameRate != null) {
      controller.frameRateRequested = true
      val width = videoFormat?.R
      val height = videoFormat?.S
      val switcher = controller.displayModeSwitcher
      // Infinite or -1 rates reset the display mode instead of switching.
      if (frameRate != -1.0f && frameRate != Float.POSITIVE_INFINITY && frameRate != Float.NEGATIVE_INFINITY) {
        // Display modes need API 23; when matching is turned off, nothing changes.
        if (switcher.preferences.load().frameRateMatching && Build.VERSION.SDK_INT >= 23) {
          try {
            val bestMode = switcher.findMode(width, frameRate)
            val currentModeId = switcher.currentModeId()
            val supportedModes = switcher.display()?.supportedModes
            // Throws if the display, its modes or the current id is missing; the catch only logs
            // it.
            val currentMode = supportedModes!!.first { currentModeId != null && it.modeId == currentModeId }
            // Falls back to the current mode when no matching mode exists
            DisplayModeSwitcher.preferredModeId.value = (bestMode ?: currentMode).modeId
          } catch (e: Throwable) {
            Reporting.DEFAULT.log("REPORT", throwable = e)
          }
        }
      } else {
        DisplayModeSwitcher.reset(switcher)
      }
    } else {
      // With no known rate, waits five seconds and then resets the display mode.
      runSuspendingDelay { FrameRateRetryDelayJob().run() }
      DisplayModeSwitcher.reset(controller.displayModeSwitcher)
    }
  }

}
