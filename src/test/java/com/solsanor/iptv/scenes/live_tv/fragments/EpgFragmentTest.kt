/*
 * Opens epg/101 over a guide stored by the stub panel and reads programme titles from every row of
 * the dialog's grid. It clicks the first card to check the details screen. After returning, it
 * sends D-pad right to the dialog and expects the next day's date as the subtitle with an empty
 * list.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import android.view.KeyEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.NavPath
import com.studio.jplayflix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.allRows
import testing.guidePlaylist
import testing.idleMain
import testing.startLauncher
import testing.todayNoon
import testing.top

/** The per-channel guide: epg/{channelId} lists the channel's programmes of the day, a click shows one, D-pad right moves a day. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EpgFragmentTest {
    /**
     * This panel is built with todayNoon(), and the assertions below compare against today's date
     * and the next day.
     */
    private val panel = XtreamPanelServer { todayNoon() }

    @After
    fun stop() = panel.stop()

    /**
     * Each row's R.id.title view holds one programme's name, so the list keeps the grid's order.
     */
    private fun titles(grid: RecyclerView): List<String> =
        grid.allRows().map { it.findViewById<TextView>(R.id.title)!!.text.toString() }

    @Test
    fun listsTodaysProgrammesAndMovesADayWithTheKeys() {
        guidePlaylist(panel)
        val host = startLauncher().getNavHost()
        host.navController.navigate(NavPath.Epg(101).pathText)
        idleMain()

        // Kept across the details screen and back, since the same guide dialog is used for the key
        // press.
        val epg = host.top as EpgFragment
        val binding = epg.binding!!
        assertEquals("News One", binding.toolbar.title)
        assertEquals(listOf("Early News", "Weather Hour", "Morning News", "News Now", "Debate", "Late News"), titles(binding.verticalGrid))

        // The click target is the row's R.id.card child, not the row itself.
        binding.verticalGrid.allRows()[0].findViewById<android.view.View>(R.id.card)!!.performClick()
        idleMain()
        val details = (host.top as EpgDetailsFragment).binding!!
        assertEquals("Early News", details.nameView.text.toString())
        assertEquals("Fake headlines at dawn.", details.titleView.text.toString())
        // Popping the details returns to the guide dialog.
        host.navController.popBackStack()
        idleMain()

        // The guide is a dialog, so the key goes to the dialog's own dispatch rather than to the
        // activity.
        epg.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        idleMain()
        // The subtitle is formatted with the fragment's own formatter from the start of the next
        // day, so both sides share one pattern.
        assertEquals(epg.timeFormatter.format(java.time.LocalDate.now().plusDays(1).atStartOfDay()),
            binding.toolbar.subtitle)
        // The guide holds no programmes for the next day.
        assertEquals(emptyList<String>(), titles(binding.verticalGrid))
    }
}
