package com.solsanor.iptv.scenes.vod_player

import kotlinx.coroutines.CoroutineScope
import app.nav.NavPath

/**
 * Loads the VOD given by the navigation arguments into the fragment's view model.
 *
 * @param playbackRequested
 *   `true` to request playback even if the arguments don't.
 */
class ModelUpdateJob(
  private val f: VodPlayerFragment,
  private val args: NavPath.VodPlayerPath,
  private val playbackRequested: Boolean,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    with(f) {
      val model = viewModel
      val vodId = args.vodId
      val vodType = args.type
      // Either source can turn playback on, but neither can turn it off: false arguments with
      // playbackRequested true still play.
      val withPlayback = playbackRequested || args.withPlayback
      // No manager is passed here; the model loads from the id and type alone.
      model.load(vodId, vodType, manager = null, withPlayback)
    }
  }
}
