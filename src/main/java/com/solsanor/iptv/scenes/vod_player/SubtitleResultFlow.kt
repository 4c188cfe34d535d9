/*
 * Builds a flow over the "text_result" value in the current back stack entry's saved state. It
 * skips null values and runs SubtitleResultCollector on each string before passing the string
 * downstream.
 */
package com.solsanor.iptv.scenes.vod_player

import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

internal class SubtitleResultFlow(private val fragment: VodPlayerFragment) : suspend () -> Flow<String> {

  override suspend fun invoke(): Flow<String> {
      // Throws if there is no current entry. The entry is taken when invoke runs, not when the
      // flow is collected.
      val currentBackStackEntry = fragment.findNavController().currentBackStackEntry!!
      val liveData = currentBackStackEntry.savedStateHandle.getLiveData<String>("text_result")
      return liveData.asFlow().filterNotNull().onEach(SubtitleResultCollector(fragment))
    }
}
