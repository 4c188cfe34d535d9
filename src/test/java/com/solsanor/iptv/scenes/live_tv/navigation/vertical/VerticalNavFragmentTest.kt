package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.livetv.header.ChannelItem
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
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
import testing.idleUntil
import testing.livePlaylist
import testing.openLiveTv
import testing.startLauncher

/** Channel navigation inside the player (job 14): the left key opens the channel columns, a category clicked moves on to its channels and a channel picked there plays. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class VerticalNavFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun aChannelPickedInTheColumnsPlays() {
        val port = livePlaylist(panel)
        val activity = startLauncher()
        val host = activity.openLiveTv("News One")
        idleMain()
        val live = host.childFragmentManager.primaryNavigationFragment as LiveTvFragment
        for (key in listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_LEFT)) { // the banner closes, the columns open
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
            idleMain(10)
        }
        val nav = live.childFragmentManager.findFragmentById(R.id.navigationContainer) as VerticalNavFragment
        assertTrue(live.requireView().findViewById<View>(R.id.navigationContainer)!!.isShown)

        // A click on a category card moves on to its channels (ClickHandler kind 5).
        idleUntil { nav.binding.categories.childCount > 0 }
        nav.binding.categories.getChildAt(0).performClick()
        assertEquals(VerticalNavFragment.NavColumn.Channels, nav.focusedColumn.value)

        val channels = nav.binding.channels
        val named = { i: Int -> (nav.channelsAdapter.get(i) as ChannelItem).channel.name == "News Two" }
        idleUntil { (0 until nav.channelsAdapter.size()).any(named) }
        val position = (0 until nav.channelsAdapter.size()).first { (nav.channelsAdapter.get(it) as ChannelItem).channel.name == "News Two" }
        channels.scrollToPosition(position)
        idleMain(5)
        val card = channels.findViewHolderForAdapterPosition(position)!!.itemView
        (card.findViewById<View>(R.id.card) ?: card).performClick()
        idleMain()

        assertEquals("http://127.0.0.1:$port/alice/secret/102",
            live.controller!!.player.currentMediaItem?.localConfiguration?.uri.toString())
    }
}
