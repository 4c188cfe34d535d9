package com.solsanor.iptv.scenes.settings

import hh.FrameRateStore

/**
 * Flips useHighestCompatibleRate, writing back a copy so that the other frame-rate fields keep
 * their current values.
 */
class FrameRateHighestRateToggle(
  private val settings: FrameRateStore,
) : () -> Unit {
  override fun invoke() {
    settings.frameRate = settings.frameRate.copy(
      useHighestCompatibleRate = !settings.frameRate.useHighestCompatibleRate
    )
  }
}
