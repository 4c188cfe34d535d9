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
import testing.press
import testing.shown
import testing.startLauncher
import testing.top

/** The horizontal navigation (job 14, vertical navigation off): its rows list the categories and the focused one's channels; a channel picked plays, a category clicked opens its page. */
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
        listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_LEFT).forEach { activity.press(it) } // the banner closes, the navigation opens
        val nav = live.childFragmentManager.findFragmentById(R.id.navigationContainer) as HorizontalNavFragment
        assertTrue(live.requireView().findViewById<View>(R.id.navigationContainer)!!.isShown)

        val categories = nav.binding.gridOne
        val categoryNames = { (0 until categories.childCount).map { (categories.getChildAt(it) as SimpleActionCard).binding.text.text.toString() } }
        idleUntil { "Sport" in categoryNames() }
        assertTrue(categoryNames().containsAll(listOf("News", "Sport", "Kids")))

        // The category focused lists its channels in the row below.
        categories.selectedPosition = categoryNames().indexOf("Sport")
        val channels = { (0 until nav.headerAdapter.size()).map { (nav.headerAdapter.get(it) as ChannelItem).channel.name } }
        idleUntil { channels() == listOf("Sport One") }
        assertEquals(listOf("Sport One"), channels())
        idleMain(5)
        nav.binding.gridTwo.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card)!!.performClick()
        idleMain()
        assertEquals("http://127.0.0.1:$port/alice/secret/103", live.controller!!.player.currentMediaItem?.localConfiguration?.uri.toString())

        // A category clicked opens its page.
        categories.getChildAt(categoryNames().indexOf("Sport")).performClick()
        idleMain()
        assertTrue(host.top is GroupDetailsFragment)
    }
}
