/*
 * Suspends the caller for 250 milliseconds and does nothing else.
 */
package app.player

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class PlaybackStateDelayJob : suspend () -> Unit {

  override suspend fun invoke() {
    delay(250.milliseconds)
  }

}
