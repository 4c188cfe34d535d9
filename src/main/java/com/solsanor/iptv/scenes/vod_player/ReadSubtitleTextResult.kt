/*
 * Reads the "text_result" string from the saved state of the current navigation back stack entry.
 * A missing entry or a missing key gives null instead of throwing.
 */
package com.solsanor.iptv.scenes.vod_player

import androidx.navigation.fragment.findNavController

internal class ReadSubtitleTextResult(private val fragment: VodPlayerFragment) : suspend () -> Unit {

  override suspend fun invoke() {
      val currentBackStackEntry = fragment.findNavController().currentBackStackEntry
      val savedStateHandle = currentBackStackEntry?.savedStateHandle
      val text = savedStateHandle?.get<String>("text_result")
    }
}
