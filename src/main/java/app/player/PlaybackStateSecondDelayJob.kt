/*
 * Suspends the caller for two seconds and does nothing else.
 */
package app.player

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class PlaybackStateSecondDelayJob : suspend () -> Unit {

  override suspend fun invoke() {
    delay(2.seconds)
  }

}
