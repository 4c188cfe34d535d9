/*
 * Robolectric test of the playlists page. It starts the stub panel, builds the setup graph against
 * its port and stores two playlists. It then launches on PlaylistsPath and clicks the "Second"
 * card. Finally it checks LoadingStateSource's currentProfile and the navigation destination.
 */
package com.solsanor.iptv.scenes.tabs.fragments

import app.di.AppInjection
import app.nav.NavPath
import app.ui.LoadingStateSource
import com.solsanor.iptv.ui.views.SimpleActionCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.idleMain
import testing.launchOn
import testing.startSetupGraph
import testing.storedPlaylist

/** Picking another playlist on the playlists page makes it the current profile and goes back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PlaylistsFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun pickingAPlaylistMakesItCurrent() {
        // start(0) picks a free port and returns it; the graph and playlists are set up against
        // that port.
        val port = panel.start(0)
        startSetupGraph(port)
        storedPlaylist(port, "First")
        val second = storedPlaylist(port, "Second")
        val host = launchOn(NavPath.PlaylistsPath)
        // Taken before the click, so reading its value afterwards shows the change.
        val current = AppInjection.injection.direct.instance<LoadingStateSource>().currentProfile

        val grid = host.childFragmentManager.fragments.filterIsInstance<PlaylistsFragment>().single().binding!!.gridView
        val cards = (0 until grid.childCount).map { grid.getChildAt(it) as SimpleActionCard }
        // Sorted, so card order doesn't matter; the add card is counted with the two playlists.
        assertEquals(listOf("Add a playlist", "First", "Second"), cards.map { it.binding.text.text.toString() }.sorted())
        cards.single { it.binding.text.text.toString() == "Second" }.performClick()
        // Lets the click's profile change and navigation run before the checks.
        idleMain()

        assertEquals(second.uuid, current.value?.uuid)
        assertEquals(NavPath.HomePath.pathText, host.navController.currentDestination?.route)
    }
}
