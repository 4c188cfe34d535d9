/*
 * Works the live overlay's top frame through remote keys sent to the window. The first test checks
 * how focus moves between the tab row and the page, and that moving along the tabs swaps the page
 * fragment by Destination ordinal. The second seeds a guide playlist and reads the rows of the
 * programme tabs. It then clicks a past programme and checks the timeshift URL the player
 * receives. Both tests read the live fragment as the host's primary navigation fragment once the
 * main looper is idle.
 */
package app.livetv.topframe

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.solsanor.iptv.databinding.FragmentLiveTopFramePastEpgBinding
import com.solsanor.iptv.utils.BindingFragment
import fr.selleren.domain.resolvers.EpgResolver
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.toJavaInstant
import java.time.ZoneOffset
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import com.solsanor.iptv.scenes.live_tv.top_frame.actions.ActionsFragment
import com.solsanor.iptv.scenes.live_tv.top_frame.info.CurrentPlayingChannelInfoFragment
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
import testing.appInstance
import testing.guidePlaylist
import testing.idleMain
import testing.idleUntil
import testing.livePlaylist
import testing.openLiveTv
import testing.pressInWindow
import testing.startLauncher

/** The live overlay tabs: the banner key opens it on the channel's info tab and a tab chosen in its row (by the remote's arrows) swaps the page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LiveTvTopFrameFragmentTest {
    /**
     * A fresh stub panel for each test, stopped in stop().
     */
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
        // The remote's keys only, through the window: the bare picture, then the banner key opens it with the focus on its tabs.
        listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_UP).forEach { activity.pressInWindow(it) }
        val banner = live.childFragmentManager.findFragmentById(R.id.topFrameContainer) as LiveTvTopFrameFragment

        assertTrue(live.requireView().findViewById<android.view.View>(R.id.topFrameContainer)!!.isShown)
        assertTrue(banner.binding.grid.hasFocus())
        assertTrue(banner.childFragmentManager.findFragmentById(R.id.topFrameContent) is CurrentPlayingChannelInfoFragment)

        // The number of Right presses is the Actions ordinal, so the tabs must sit in the enum's
        // order. For example, an ordinal of 2 takes two presses from the first tab.
        repeat(LiveTvTopFrameFragment.Destination.Actions.ordinal) { activity.pressInWindow(KeyEvent.KEYCODE_DPAD_RIGHT) } // Right along the tabs
        // Lets the page swap commit before the content container is read.
        idleMain()
        assertEquals(ActionsFragment::class.java, banner.childFragmentManager.findFragmentById(R.id.topFrameContent)?.javaClass)

        // Down into the page and Up back to the tabs keeps the frame open; Up on the tabs closes it.
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN)
        // Down moves focus into the page, so the tab grid loses it while the frame stays shown.
        assertFalse(banner.binding.grid.hasFocus())
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(banner.binding.grid.hasFocus())
        // A second Up, now on the tabs themselves, closes the whole frame.
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_UP)
        assertFalse(live.requireView().findViewById<View>(R.id.topFrameContainer)!!.isShown)
    }

    /** The programme tabs: Info shows the programme on air, Replay and Upcoming the channel's others; a past one replays. */
    @Test
    fun theTabsListTheChannelsProgrammesAndAPastOneReplays() {
        // The panel's port is kept because the expected timeshift URL holds it.
        val port = guidePlaylist(panel).account.server.port
        val activity = startLauncher()
        // No Back is pressed here, so the banner shown at start is still open on its info page.
        val live = activity.openLiveTv("News One").let { idleMain(); it.childFragmentManager.primaryNavigationFragment as LiveTvFragment }
        val banner = live.childFragmentManager.findFragmentById(R.id.topFrameContainer) as LiveTvTopFrameFragment
        val info = banner.childFragmentManager.findFragmentById(R.id.topFrameContent) as CurrentPlayingChannelInfoFragment
        // The guide data loads asynchronously, so the subtitle is awaited until it shows the
        // programme on air.
        idleUntil { info.binding!!.subtitle.text.toString() == "News Now" }
        assertEquals("News Now", info.binding!!.subtitle.text.toString())

        // Selects a tab by setting the grid position directly instead of using keys. Both
        // programme pages are cast to the past-EPG binding, so they must share that layout.
        fun tab(destination: LiveTvTopFrameFragment.Destination): List<View> {
            banner.binding.grid.selectedPosition = destination.ordinal
            idleMain()
            return (banner.childFragmentManager.findFragmentById(R.id.topFrameContent) as BindingFragment<*>)
                .binding!!.let { (it as FragmentLiveTopFramePastEpgBinding).horizontalGrid.allRows() }
        }
        val title = { row: View -> row.findViewById<TextView>(R.id.title)!!.text.toString() }
        // Future lists the programmes after the one on air; Past lists the earlier ones, oldest
        // first, and ends with the one on air.
        assertEquals(listOf("Debate", "Late News"), tab(LiveTvTopFrameFragment.Destination.Future).map(title))
        val past = tab(LiveTvTopFrameFragment.Destination.Past)
        assertEquals(listOf("Early News", "Weather Hour", "Morning News", "News Now"), past.map(title))

        // Clicks the oldest past programme, which starts a replay of it.
        past[0].findViewById<View>(R.id.card)!!.performClick()
        idleUntil { live.url().contains("timeshift") }
        // The expected start is read from the stored guide rather than from the clock, then placed
        // in UTC as the URL carries it.
        val start = runBlocking { appInstance<EpgResolver>().localRepository.findByChannelId(101) }
            .first { it.name == "Early News" }.begin.toJavaInstant().atZone(ZoneOffset.UTC)
        // The date and time fields are printed as plain ints with no zero padding, so 09:05
        // appears as "9-5". The URL is decoded before comparing because the player holds it
        // encoded.
        assertEquals("http://127.0.0.1:$port/streaming/timeshift.php?username=alice&password=secret&stream=101" +
            "&start=${start.year}-${start.monthValue}-${start.dayOfMonth}:${start.hour}-${start.minute}&duration=60",
            android.net.Uri.decode(live.url()))
    }

    /**
     * An absent media item gives the string "null", so contains checks fail until a stream is set.
     */
    private fun LiveTvFragment.url() = controller!!.player.currentMediaItem?.localConfiguration?.uri.toString()
}
