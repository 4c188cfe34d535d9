package com.solsanor.iptv.scenes.settings

import hh.FrameRateStore

/**
 * Flips switchResolution by assigning a copied frame-rate value back to the store.
 */
class FrameRateResolutionToggle(
  private val settings: FrameRateStore,
) : () -> Unit {
  override fun invoke() {
    settings.frameRate = settings.frameRate.copy(
      switchResolution = !settings.frameRate.switchResolution
    )
  }
}
