package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import android.view.KeyEvent
import android.view.View
import app.core.AppPreferences
import app.livetv.header.ChannelItem
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import com.solsanor.iptv.ui.views.SimpleActionCard
import com.studio.jplayflix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.appInstance
import testing.idleMain
import testing.idleUntil
import testing.livePlaylist
import testing.openLiveTv
import testing.pressInWindow
import testing.shown
import testing.startLauncher
import testing.top

/** The horizontal navigation (vertical navigation off): its rows list the categories and the focused one's channels; by the remote's keys a channel picked plays and OK on a category opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class HorizontalNavFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun listsTheCategoriesAndTheirChannelsAndPlaysTheOnePicked() {
        val port = livePlaylist(panel)
        appInstance<AppPreferences>().liveTvPreferences.useVerticalNav = false
        val activity = startLauncher()
        val host = activity.openLiveTv("News One")
        idleMain()
        val live = host.shown as LiveTvFragment
        // The remote's keys only, through the window: the banner closes, Left opens the navigation with the focus in the channels row.
        listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_LEFT).forEach { activity.pressInWindow(it) }
        val nav = live.childFragmentManager.findFragmentById(R.id.navigationContainer) as HorizontalNavFragment
        assertTrue(live.requireView().findViewById<View>(R.id.navigationContainer)!!.isShown)

        val categories = nav.binding.gridOne
        val categoryNames = { (0 until categories.childCount).map { (categories.getChildAt(it) as SimpleActionCard).binding.text.text.toString() } }
        idleUntil { "Sport" in categoryNames() && nav.binding.gridTwo.hasFocus() }
        // A built-in group's card reads its name, as its page's title does.
        assertTrue(categoryNames().containsAll(listOf("Recently watched", "News", "Sport", "Kids")))
        assertTrue(nav.binding.gridTwo.hasFocus())
        // The rows stack: Down from the channels reaches the bottom row (Search, Settings, the playlists), Up comes back.
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(nav.binding.gridThree.hasFocus())
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(nav.binding.gridTwo.hasFocus())

        // Up to the categories, Right to Sport: the category focused lists its channels in the row below; Down and OK play one.
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_UP)
        val focused = { (categories.focusedChild as? SimpleActionCard)?.binding?.text?.text?.toString() }
        repeat(6) { if (focused() != "Sport") activity.pressInWindow(KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertEquals("Sport", focused())
        val channels = { (0 until nav.headerAdapter.size()).map { (nav.headerAdapter.get(it) as ChannelItem).channel.name } }
        idleUntil { channels() == listOf("Sport One") }
        assertEquals(listOf("Sport One"), channels())
        listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER).forEach { activity.pressInWindow(it) }
        idleMain()
        assertEquals("http://127.0.0.1:$port/alice/secret/103", live.controller!!.player.currentMediaItem?.localConfiguration?.uri.toString())

        // OK on a category opens its page.
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals("Sport", focused())
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_CENTER)
        idleMain()
        assertTrue(host.top is GroupDetailsFragment)
    }
}
