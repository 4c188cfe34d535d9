package com.solsanor.iptv.scenes.settings

import hh.FrameRateStore

/**
 * Flips toastEnabled, storing a new copy of the frame-rate value rather than editing it.
 */
class FrameRateToastToggle(
  private val settings: FrameRateStore,
) : () -> Unit {
  override fun invoke() {
    settings.frameRate = settings.frameRate.copy(
      toastEnabled = !settings.frameRate.toastEnabled
    )
  }
}
