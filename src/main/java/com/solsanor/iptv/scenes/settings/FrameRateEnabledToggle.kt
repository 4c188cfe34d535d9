package com.solsanor.iptv.scenes.settings

import hh.FrameRateStore

/**
 * Flips the enabled flag by replacing the stored frame-rate value with a changed copy.
 */
class FrameRateEnabledToggle(
  private val settings: FrameRateStore,
) : () -> Unit {
  override fun invoke() {
    settings.frameRate = settings.frameRate.copy(enabled = !settings.frameRate.enabled)
  }
}
