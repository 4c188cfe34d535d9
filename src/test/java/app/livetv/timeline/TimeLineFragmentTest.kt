package app.livetv.timeline

import android.view.KeyEvent
import android.view.View
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import com.studio.jplayflix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.allRows
import testing.idleMain
import testing.idleUntil
import testing.livePlaylist
import testing.pressInWindow
import testing.openLiveTv
import testing.startLauncher
import testing.textsOf

/** The live TV timeline (job 15): its key shows the recently watched row holding the channel just watched; back hides it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TimeLineFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun theTimelineKeyShowsTheRecentlyWatchedRowAndBackHidesIt() {
        livePlaylist(panel)
        val activity = startLauncher()
        val host = activity.openLiveTv("News Two")
        idleMain()
        val live = host.childFragmentManager.primaryNavigationFragment as LiveTvFragment
        activity.pressInWindow(KeyEvent.KEYCODE_BACK) // closes the banner the start shows
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN)
        val container = live.requireView().findViewById<View>(R.id.timeLineContainer)!!
        val timeline = live.childFragmentManager.findFragmentById(R.id.timeLineContainer) as TimeLineFragment
        val grid = timeline.binding.verticalGrid

        assertTrue(container.isShown)
        idleUntil(60) { (grid.adapter?.itemCount ?: 0) > 1 }
        val row = textsOf(grid.allRows()[1])
        assertEquals("Recently watched", row.first())
        assertTrue(row.toString(), "News Two" in row)
        // The header holds the focus; Down, through the window, moves it to the row's card and scrolls the row up.
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(1, grid.selectedPosition)
        assertTrue(grid.allRows()[1].hasFocus())

        activity.pressInWindow(KeyEvent.KEYCODE_BACK)
        assertFalse(container.isShown)
        assertTrue(live.isResumed)
    }
}
