package com.solsanor.iptv.scenes.vod_player

import com.solsanor.iptv.utils.runOnMain
import kotlinx.coroutines.CoroutineScope
import com.solsanor.iptv.utils.collectFlow

/**
 * Collects the model's episode flow and updates the player's visibility on main for each value.
 */
class CollectModelJob(
  private val f: VodPlayerFragment,
  private val model: VodPlayerViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Collection runs in the caller's context; only the visibility work for each episode is posted
    // to main.
    collectFlow(model.episode) { episode ->
      runOnMain(VisibilityUpdater(f, episode))
    }
  }
}
