/*
 * Accumulates live TV watch time in prefs while playback is on, adding two seconds after each
 * two-second wait. Past the limit, each pass waits thirty more seconds, then on the main thread
 * shows the timeout dialog and stops the player.
 */
package app.captions

import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import com.solsanor.iptv.utils.runSafely
import com.solsanor.iptv.utils.runSafelyOnMain
import app.di.TimeConstants
import app.livetv.WATCH_TIME_LIMIT
import app.livetv.liveTvWatchTime
import app.core.Logger2 as Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import kotlin.time.Duration.Companion.seconds

class TrackPlayingCollector(private val fragment: LiveTvFragment) {
    suspend operator fun invoke(isPlaying: Boolean) = with(fragment) {
        // A false value returns at once, without logging or counting.
        if (!isPlaying) {
            return@with
        }
        Logger.log("Live tv chronometer", "Starting chronometer (total = ${prefs.liveTvWatchTime}")
        try {
            // No normal exit: only an escaping exception, such as cancellation raised by yield,
            // ends the loop and reaches the finally log.
            while(true) {
                runSafely { delay(2.seconds) }
                yield()
                prefs.liveTvWatchTime = prefs.liveTvWatchTime + 2.seconds
                Logger.log("Live tv chronometer", "Append 2 seconds (total = ${prefs.liveTvWatchTime}")
                // Past the limit: wait 30 seconds, then show the dialog and stop playback
                if (prefs.liveTvWatchTime > TimeConstants.WATCH_TIME_LIMIT) {
                    runSafely { delay(30000L) }
                    runSafelyOnMain {
                        timeoutDialog.show()
                        playerController?.player?.stop()
                    }
                }
            }
        } finally {
            Logger.log("Live tv chronometer", "Stopping chronometer (total = ${prefs.liveTvWatchTime}")
        }
    }
}
