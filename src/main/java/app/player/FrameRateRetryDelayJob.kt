/*
 * Suspends the caller for five seconds and does nothing else.
 */
package app.player

import kotlinx.coroutines.delay

class FrameRateRetryDelayJob {

  suspend fun run() {
    delay(5_000)
  }

}
