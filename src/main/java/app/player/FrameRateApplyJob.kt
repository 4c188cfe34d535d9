/*
 * Applies a chosen frame rate to the display. A usable rate picks the display mode that best fits
 * the video width and rate. It stores that mode id in DisplayModeHelper.currentMode, falling back
 * to the current mode. A missing, -1 or infinite rate applies the preferred mode instead.
 */
package app.player

import android.os.Build
import app.core.Logger2
import com.google.android.exoplayer2.Format
import com.solsanor.iptv.utils.runDelayed

class FrameRateApplyJob(
  private val frameRate: Float?,
  private val controller: ExoPlayerController,
  private val videoFormat: Format?,
) {

  suspend fun run() {
    if (frameRate != null) {
      controller.frameRateRequested = true
      val width = videoFormat?.width
      val height = videoFormat?.height
      val switcher = controller.displayModeSwitcher
      // The values -1 and ±infinity count as no usable rate, so the else branch applies the
      // preferred mode.
      if (frameRate != -1.0f && frameRate != Float.POSITIVE_INFINITY && frameRate != Float.NEGATIVE_INFINITY) {
        if (switcher.options.frameRate.enabled && Build.VERSION.SDK_INT >= 23) {
          try {
            val bestMode = switcher.findBestMode(width, frameRate)
            val currentModeId = switcher.findDisplay()?.mode?.modeId
            val supportedModes = switcher.findDisplay()?.supportedModes
            // This throws if there is no display or modes list, or if no mode matches the current
            // id; the catch reports it and leaves currentMode unchanged.
            val currentMode = supportedModes!!.first { currentModeId != null && it.modeId == currentModeId }
            // Falls back to the current mode when no matching mode exists
            DisplayModeHelper.currentMode.value = (bestMode ?: currentMode).modeId
          } catch (e: Throwable) {
            Logger2.report("REPORT", throwable = e)
          }
        }
      } else {
        DisplayModeHelper.applyPreferredMode(switcher)
      }
    } else {
      // With no rate, frameRateRequested is left as it was.
      runDelayed { FrameRateRetryDelayJob().run() }
      DisplayModeHelper.applyPreferredMode(controller.displayModeSwitcher)
    }
  }

}
