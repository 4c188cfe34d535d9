/*
 * Runs the ended-program handling each time the model's loading state emits true. collectLatest
 * cancels a block that is still running when a newer value arrives, so only the latest trigger
 * finishes. The block sets loading back to false itself.
 */
package com.solsanor.iptv.scenes.vod_player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

class LaunchRestartableJobs(
  private val fragment: VodPlayerFragment,
  private val model: VodPlayerViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
      val flow: MutableStateFlow<Boolean> = this.model.loading
      FilteredBooleanFlow(flow).collectLatest(LaunchRestartableJobsBlock(fragment, model))
    }
}
