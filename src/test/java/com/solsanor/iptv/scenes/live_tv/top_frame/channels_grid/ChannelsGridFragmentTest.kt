package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import android.view.KeyEvent
import app.media.model.GroupId
import app.media.model.Item
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import com.studio.jplayflix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.clickRow
import testing.idleMain
import testing.idleUntil
import testing.livePlaylist
import testing.openLiveTv
import testing.openSettings
import testing.pressInWindow
import testing.startLauncher

/** The channels grid's settings: the built-in groups' chips follow the live TV interface page's switches. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ChannelsGridFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    /** The built-in groups among the chips of the channels grid, opened by the remote on live TV playing News One. */
    private fun LegacyActivity.systemChips(): List<Any> {
        val live = openLiveTv("News One").let { idleMain(); it.childFragmentManager.primaryNavigationFragment as LiveTvFragment }
        listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_CENTER).forEach { pressInWindow(it) }
        val grid = live.childFragmentManager.findFragmentById(R.id.channelsGridContainer) as ChannelsGridFragment
        idleUntil { grid.horizontalAdapter.size() > 0 }
        return (0 until grid.horizontalAdapter.size()).map { (grid.horizontalAdapter.get(it) as Item).id }.filterIsInstance<GroupId.SystemGroup>()
    }

    @Test
    fun turningRecentlyWatchedAndTheWatchlistOffHidesTheirChips() {
        livePlaylist(panel)
        // Recently added never shows; recently watched does while its switch is on.
        assertEquals(listOf(GroupId.SystemGroup.RecentlyWatched), startLauncher().systemChips() - GroupId.SystemGroup.Favorites)

        val page = openSettings()
        page.clickRow("Live tv interface")
        page.clickRow("Recently watched")
        page.clickRow("My watchlist")
        assertEquals(emptyList<Any>(), (page.requireActivity() as LegacyActivity).systemChips())
    }
}
