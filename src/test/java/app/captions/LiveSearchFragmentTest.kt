/*
 * Drives the live player's search screen against a stub Xtream panel under Robolectric: the panel
 * is seeded with a live playlist, the launcher opens live TV on one channel, and the search route
 * is pushed from that same host. A matching query is checked in both the view model's rows and the
 * grid's adapter, and a query that matches nothing is checked through the empty-result view.
 */
package app.captions

import androidx.core.view.isVisible
import app.nav.NavPath
import app.presenters.ChannelRow
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import fr.selleren.domain.entities.Channel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.idleUntil
import testing.livePlaylist
import testing.openLiveTv
import testing.startLauncher

/** Live search in the player: typed text finds the channels whose name holds it; a query that matches nothing says so. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LiveSearchFragmentTest {
    /**
     * A fresh stub panel for each test instance, stopped after every test.
     */
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun typedTextFindsChannelsAndNoMatchSaysSo() {
        livePlaylist(panel)
        val host = startLauncher().openLiveTv("News One")
        // The search route is pushed only after the live fragment has become the primary
        // navigation fragment, so the search opens over the running player.
        idleUntil { host.childFragmentManager.primaryNavigationFragment is LiveTvFragment }
        host.navController.navigate(NavPath.LiveSearchPath.pathText)
        // A lambda, because the search fragment exists only after the navigation settles and its
        // binding stays null until its view is created.
        val shown = { host.childFragmentManager.fragments.filterIsInstance<LiveSearchFragment>().firstOrNull() }
        idleUntil { shown()?.binding != null }
        val search = shown()!!
        val binding = search.binding!!

        binding.inputField.setText("two")
        // "two" matches only the second channel's name, so one row holding one channel is
        // expected.
        idleUntil { binding.gridView.adapter!!.itemCount > 0 }
        assertEquals(listOf("News Two"), search.viewModel.results.value.flatMap { (it as ChannelRow).items }.map { (it as Channel).name })
        assertEquals(1, binding.gridView.adapter!!.itemCount)

        // With no match the grid has nothing to wait on, so the empty-result view is the signal.
        binding.inputField.setText("nothing like it")
        idleUntil { binding.noResultView.isVisible }
        assertTrue(binding.noResultView.isVisible)
    }
}
