/*
 * Drives the launcher activity through the splash and checks where navigation lands: home with its
 * empty state when the database is empty, a film's details when a Watch Next link names a stored
 * film, home when the film is unknown, and setup from the menu's playlist card. The start helper
 * and the link test wait the same way, for the first route past the splash. Tests that talk to the
 * stub Xtream panel build one each and stop it in a finally block.
 */
package com.solsanor.iptv

import android.content.Intent
import android.net.Uri
import app.nav.NavPath
import com.solsanor.iptv.scenes.tabs.HomeFragment
import android.widget.TextView
import app.realm.RealmDatabase
import com.studio.jplayflix.R
import states.EmptyStateFragment
import testing.appInstance
import fr.selleren.domain.utils.scopedTo
import testing.idleUntil
import testing.clickPlaylistCard
import testing.startLauncher
import testing.storePlaylistWithChannels
import testing.startAppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The program's start: the launcher activity runs the splash and lands on home, or where a Watch Next link points. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LegacyActivityTest {
    /**
     * Rebuilds the app graph before each launch, then returns only once the splash has handed over
     * to another route.
     */
    private fun start(intent: Intent? = null): LegacyActivity {
        startAppGraph()
        val activity = Robolectric.buildActivity(LegacyActivity::class.java, intent).setup().get()
        // The let runs without a safe call, so its lambda sees a null route too. A destination not
        // yet set keeps the wait going, as does the splash route.
        idleUntil { activity.getNavHost().navController.currentDestination?.route.let { it != null && it != "splash_screen" } }
        return activity
    }

    @Test
    fun aFirstStartWithNoPlaylistShowsHomesEmptyState() {
        startAppGraph()
        // Deleting every object in one transaction leaves no playlist, so home has nothing to list
        // but its empty state.
        appInstance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
        val host = start().getNavHost()
        assertEquals(NavPath.HomePath.pathText, host.navController.currentDestination?.route)
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        // The empty state is placed into home's fragmentContainer after home itself is shown, so
        // the test waits for it before reading its text.
        idleUntil { home.childFragmentManager.findFragmentById(R.id.fragmentContainer) is EmptyStateFragment }
        assertEquals("Add a playlist", (home.childFragmentManager.findFragmentById(R.id.fragmentContainer)!!.view as TextView).text.toString())
    }

    @Test
    fun aWatchNextLinkOpensTheFilmsDetailsInsteadOfHome() {
        val panel = stubs.xtream.XtreamPanelServer()
        try {
            // The film's raw id is scoped to the playlist that storePlaylistWithChannels stores.
            // The link carries that scoped value, and the same value is expected back as the vodId
            // argument.
            val film = 201L.scopedTo(storePlaylistWithChannels(panel, films = true))
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("nextv://play?type=movie&movieId=$film&profileUUID=uuid-home"))
            // Launched with the link as its starting intent, then held by the same splash wait as
            // start().
            val activity = Robolectric.buildActivity(LegacyActivity::class.java, link).setup().get()
            idleUntil { activity.getNavHost().navController.currentDestination?.route.let { it != null && it != "splash_screen" } }
            val host = activity.getNavHost()

            // The route may carry optional query arguments, so only the part before '?' is
            // compared with the details pattern.
            assertEquals("vod/{vodId}", host.navController.currentDestination?.route?.substringBefore('?'))
            assertEquals(film, host.navController.currentBackStackEntry?.arguments?.getLong("vodId"))
        } finally {
            panel.stop()
        }
    }

    @Test
    fun aLinkToAFilmNotStoredStaysOnHome() {
        // Nothing in this test stores a film, so the link's movieId matches nothing and the launch
        // ends on home.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("nextv://play?type=movie&movieId=7&profileUUID=uuid-home"))
        val host = start(link).getNavHost()

        assertEquals(NavPath.HomePath.pathText, host.navController.currentDestination?.route)
    }

    @Test
    fun theMenusPlaylistItemLeadsToSetup() {
        val panel = stubs.xtream.XtreamPanelServer()
        try {
            storePlaylistWithChannels(panel)
            val activity = startLauncher()
            activity.clickPlaylistCard("Add a playlist")
            val host = activity.getNavHost()
            // The card's click navigates asynchronously, so the wait comes before the assertion.
            idleUntil { host.navController.currentDestination?.route == NavPath.SetupPath.pathText }

            assertEquals(NavPath.SetupPath.pathText, host.navController.currentDestination?.route)
        } finally {
            panel.stop()
        }
    }
}
