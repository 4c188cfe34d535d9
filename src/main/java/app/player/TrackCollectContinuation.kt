/*
 * On each trackFlow emission, copies the player's duration and current position, taken as
 * milliseconds, into progress as Durations, reading and writing on Dispatchers.Main.
 */
package app.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend fun ExoPlayerController.trackCollect() {
    trackFlow.collect {
        withContext(Dispatchers.Main) {
            progress.duration.value = player.duration.toDuration(DurationUnit.MILLISECONDS)
            progress.position.value = player.currentPosition.toDuration(DurationUnit.MILLISECONDS)
        }
    }
}
