package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.livetv.header.ChannelItem
import com.google.android.material.card.MaterialCardView
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import com.studio.jplayflix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.downToCategory
import testing.idleMain
import testing.idleUntil
import testing.livePlaylist
import testing.openLiveTv
import testing.pressInWindow
import testing.startLauncher

/** Channel navigation inside the player: with the remote, Left opens the channel columns with the focus in the categories, Down picks another, Right moves on to its channels and OK on one plays it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class VerticalNavFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun theRemoteMovesThroughTheColumnsAndPlaysAChannelOfAnotherCategory() {
        val port = livePlaylist(panel)
        val activity = startLauncher()
        val host = activity.openLiveTv("News One")
        idleMain()
        val live = host.childFragmentManager.primaryNavigationFragment as LiveTvFragment
        // The remote's keys only, through the window: the banner closes, Left opens the columns with the focus in the categories.
        activity.pressInWindow(KeyEvent.KEYCODE_BACK)
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_LEFT)
        val nav = live.childFragmentManager.findFragmentById(R.id.navigationContainer) as VerticalNavFragment
        assertTrue(live.requireView().findViewById<View>(R.id.navigationContainer)!!.isShown)
        idleUntil { nav.binding.categories.childCount > 0 }
        assertTrue(nav.binding.categories.hasFocus())

        assertEquals("Sport", activity.downToCategory(nav, "Sport")) // down the list to Sport
        idleUntil { nav.channelsAdapter.size() == 1 }
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_RIGHT) // on to its channels, the next column
        idleUntil { nav.binding.channels.hasFocus() } // the column's collector moves the focus
        assertEquals(listOf("Sport One"), (0 until nav.channelsAdapter.size()).map { (nav.channelsAdapter.get(it) as ChannelItem).channel.name })
        assertTrue(nav.binding.channels.hasFocus())
        // The focused card's name is not drawn in its background's colour.
        val card = nav.binding.channels.findFocus() as MaterialCardView
        val name = (card.parent as View).findViewById<TextView>(R.id.title)!!
        assertNotEquals(card.cardBackgroundColor.getColorForState(card.drawableState, 0), name.currentTextColor)
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_CENTER)
        idleMain()

        assertEquals("http://127.0.0.1:$port/alice/secret/103",
            live.controller!!.player.currentMediaItem?.localConfiguration?.uri.toString())
    }
}
