package app.livetv.timeline

import android.view.KeyEvent
import android.view.View
import app.navigation.support.AppUtils
import app.player.PlayerTypeInfo
import com.google.android.exoplayer2.Player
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
import org.robolectric.shadows.ShadowToast
import kotlinx.datetime.Clock
import kotlinx.datetime.toJavaInstant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import stubs.xtream.XtreamPanelServer
import testing.allRows
import testing.idleMain
import testing.idleUntil
import testing.guidePlaylist
import testing.pressInWindow
import testing.openLiveTv
import testing.startLauncher
import testing.textsOf

/**
 * The live TV timeline: its key shows the header with the programme playing and its slider, over the
 * recently watched row holding the channel just watched; Left on the slider replays the programme from there; back hides it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TimeLineFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun theTimelineKeyShowsTheHeaderAndTheRecentlyWatchedRowAndBackHidesIt() {
        guidePlaylist(panel)
        val activity = startLauncher()
        val host = activity.openLiveTv("News One")
        idleMain()
        val live = host.childFragmentManager.primaryNavigationFragment as LiveTvFragment
        activity.pressInWindow(KeyEvent.KEYCODE_BACK) // closes the banner the start shows
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN)
        val container = live.requireView().findViewById<View>(R.id.timeLineContainer)!!
        val timeline = live.childFragmentManager.findFragmentById(R.id.timeLineContainer) as TimeLineFragment
        val grid = timeline.binding.verticalGrid

        assertTrue(container.isShown)
        // The header: the programme on air (as the top frame's Info shows it) with its hours either side of the slider.
        idleUntil(60) { live.viewModel.channelEpgs.value.isNotEmpty() }
        val now = Clock.System.now()
        val onAir = live.viewModel.channelEpgs.value.first { it.begin <= now && now < it.end }
        val hours = listOf(onAir.begin, onAir.end).map { DateTimeFormatter.ofPattern("HH:mm").format(it.toJavaInstant().atZone(ZoneId.systemDefault())) }
        val header = { grid.findViewHolderForAdapterPosition(0)!!.itemView }
        idleUntil { textsOf(header()).containsAll(listOf(onAir.name) + hours) }
        assertTrue(textsOf(header()).toString(), textsOf(header()).containsAll(listOf(onAir.name) + hours))
        val slider = header().findViewById<View>(R.id.slider)!!
        assertTrue(slider.isShown && slider.height > 0)
        // Down takes the slider; Left on it replays the programme from a little before the live point.
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(slider.isFocused)
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_LEFT)
        idleUntil { live.viewModel.replayState.value?.type == PlayerTypeInfo.Replay }
        assertTrue(live.controller!!.player.currentMediaItem?.localConfiguration?.uri.toString().contains("timeshift.php"))
        assertEquals(AppUtils.identityKey(onAir), live.viewModel.replayState.value?.epgId)
        // The replay closes the panels; the timeline's key opens it again, and Down past the slider reaches the row.
        assertFalse(container.isShown)
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN)
        idleUntil(60) { (grid.adapter?.itemCount ?: 0) > 1 }
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN)
        // Right on the slider seeks the replay forward by a step of the programme's span.
        val player = live.controller!!.player
        val before = player.currentPosition
        val seeks = mutableListOf<Long>()
        player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) { if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += new.positionMs }
        })
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue("$before -> $seeks", seeks.single() > before + 20_000)
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(1, grid.selectedPosition)
        assertTrue(grid.allRows()[1].hasFocus())
        val row = textsOf(grid.allRows()[1])
        assertEquals("Recently watched", row.first())
        assertTrue(row.toString(), "News One" in row)

        activity.pressInWindow(KeyEvent.KEYCODE_BACK)
        assertFalse(container.isShown)
        assertTrue(live.isResumed)
    }

    @Test
    fun aReplayOnAChannelWithoutCatchUpIsRefused() {
        guidePlaylist(panel)
        val activity = startLauncher()
        val live = activity.openLiveTv("News Two").also { idleMain() }.childFragmentManager.primaryNavigationFragment as LiveTvFragment
        activity.pressInWindow(KeyEvent.KEYCODE_BACK)
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN)
        val grid = (live.childFragmentManager.findFragmentById(R.id.timeLineContainer) as TimeLineFragment).binding.verticalGrid
        idleUntil(60) { grid.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.slider)?.isShown == true }
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN)
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_LEFT)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Channel has no replay capabilities", ShadowToast.getTextOfLatestToast())
        assertEquals(PlayerTypeInfo.Live, live.viewModel.replayState.value?.type)
        assertFalse(panel.requests.toString(), panel.requests.any { "timeshift.php" in it })
    }
}
