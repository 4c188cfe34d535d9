/*
 * Gathers candidate frame rates for the current media item and starts a FrameRateUpdateJob on the
 * controller's scope to apply one. The candidates come from the player request, the largest video
 * track and the item's extras. Each one is kept only inside 12 to 120 fps, otherwise it becomes
 * null.
 */
package app.player

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FrameRateSwitchJob(
    private val player: ExoPlayerController,
    private val frameRate: Int?
) {

  suspend fun run(scope: CoroutineScope) {
    val mediaItem = player.player.currentMediaItem
    val playerType =
      mediaItem
        ?.mediaMetadata
        ?.extras
        ?.getSerializable("type").run { this as? PlayerTypeInfo }
    val players = player.player.currentTracks.groups

    // Track type 2 is video
    val maxVideoFrame = players.filter {
      it.mediaTrackGroup.type == 2
    }.flatMap {
      (0 until it.length).map { index -> it.getTrackFormat(index) }
    }
      .maxByOrNull { it.width * it.height }

    val bundle = mediaItem?.mediaMetadata?.extras ?: Bundle(0)


    // The frame rate is given in hundredths, so 2500 becomes 25f and is kept, while 500 becomes 5f
    // and is dropped.
    val playerFrameRate = frameRate?.toFloat()?.div(100)?.takeIf { it in 12f..120f }
    val mediaFrameRate = maxVideoFrame?.frameRate?.takeIf { it in 12f..120f }
    // A missing key returns -1, which fails the range check and gives null.
    val xCFrameRate = bundle.getFloat("xc_frameRate", -1.0f).takeIf { it in 12f..120f }
    // Cancelling the previous job first means only the latest switch goes on to apply its rate.
    player.frameRateJob?.cancel()
    player.frameRateJob = player.scope
      .launch(Dispatchers.Default) {
        FrameRateUpdateJob(
          mediaFrameRate = mediaFrameRate,
          containerFrameRate = xCFrameRate,
          requestedFrameRate = playerFrameRate,
          controller = player,
          videoFormat = maxVideoFrame,
        ).run()
      }
  }

}
