package app.livetv.topframe

import android.view.KeyEvent
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import com.solsanor.iptv.scenes.live_tv.top_frame.actions.ActionsFragment
import com.solsanor.iptv.scenes.live_tv.top_frame.info.CurrentPlayingChannelInfoFragment
import com.studio.jplayflix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.idleMain
import testing.livePlaylist
import testing.openLiveTv
import testing.startLauncher

/** The live overlay tabs (job 15): the banner key opens it on the channel's info tab and a tab chosen in its row swaps the page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LiveTvTopFrameFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun theBannerShowsTheInfoTabThenTheTabChosen() {
        livePlaylist(panel)
        val activity = startLauncher()
        val host = activity.openLiveTv("News One")
        idleMain()
        val live = host.childFragmentManager.primaryNavigationFragment as LiveTvFragment
        for (key in listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_UP)) { // the bare picture, then the banner key
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
            idleMain(10)
        }
        val banner = live.childFragmentManager.findFragmentById(R.id.topFrameContainer) as LiveTvTopFrameFragment

        assertTrue(live.requireView().findViewById<android.view.View>(R.id.topFrameContainer)!!.isShown)
        assertTrue(banner.childFragmentManager.findFragmentById(R.id.topFrameContent) is CurrentPlayingChannelInfoFragment)

        banner.binding.grid.selectedPosition = LiveTvTopFrameFragment.Destination.Actions.ordinal
        idleMain()
        assertEquals(ActionsFragment::class.java, banner.childFragmentManager.findFragmentById(R.id.topFrameContent)?.javaClass)
    }
}
