/*
 * Starts the setup graph with the stub panel, opens the launcher and waits for home's container to
 * show EmptyStateFragment. It then clicks the add-a-playlist card and waits for the setup route.
 */
package states

import com.solsanor.iptv.scenes.tabs.HomeFragment
import com.studio.jplayflix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.clickPlaylistCard
import testing.idleUntil
import testing.startLauncher
import testing.startSetupGraph

/** A first start: home's empty state leads through the menu's playlist item and the add card to setup. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EmptyStateFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun theMenusPlaylistItemLeadsToSetup() {
        // The setup graph gets the panel's free port.
        startSetupGraph(panel.start(0))
        val activity = startLauncher()
        // The cast fails the test if home is not the primary navigation fragment.
        val home = activity.getNavHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        idleUntil { home.childFragmentManager.findFragmentById(R.id.fragmentContainer) is EmptyStateFragment }

        activity.clickPlaylistCard(RuntimeEnvironment.getApplication().getString(R.string.add_a_playlist))
        // idleUntil runs the looper until the route is "setup"; the assert below reports the route
        // if it isn't.
        idleUntil { activity.getNavHost().navController.currentDestination?.route == "setup" }
        assertEquals("setup", activity.getNavHost().navController.currentDestination?.route)
    }
}
