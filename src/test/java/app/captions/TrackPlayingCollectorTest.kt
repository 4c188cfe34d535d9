package app.captions

import app.core.AppPreferences
import app.di.AppInjection
import app.di.TimeConstants
import app.livetv.WATCH_TIME_LIMIT
import app.livetv.liveTvWatchTime
import com.google.android.exoplayer2.Player
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.idleClockUntil
import testing.idleMain
import testing.livePlaylist
import testing.openLiveTv
import testing.startLauncher

/**
 * The free live TV time: once today's watch time passes the limit, the timeout dialog shows
 * and the player stops (the tracker asks the premium status; billing answers unpaid, so the limit holds).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TrackPlayingCollectorTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun pastTheDailyLimitTheTimeoutDialogShowsAndThePlayerStops() {
        livePlaylist(panel)
        val prefs = AppInjection.injection.direct.instance<AppPreferences>()
        prefs.liveTvTimer() // today's count starts
        prefs.liveTvWatchTime = TimeConstants.WATCH_TIME_LIMIT
        val host = startLauncher().openLiveTv("News One")
        idleMain()
        val live = host.childFragmentManager.primaryNavigationFragment as LiveTvFragment

        // The panel's stream plays; the tracker asks the premium status first (billing answers unpaid), then the
        // count runs on the main clock as the player reports playing.
        idleClockUntil(60) { live.timeoutDialog.isShowing }

        assertTrue(live.timeoutDialog.isShowing)
        assertEquals(Player.STATE_IDLE, live.controller!!.player.playbackState)
        assertTrue(prefs.liveTvWatchTime > TimeConstants.WATCH_TIME_LIMIT)
    }
}
