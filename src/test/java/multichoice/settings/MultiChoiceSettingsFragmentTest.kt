/*
 * Drives the settings screen on a TV-sized landscape configuration with the panel playlist rule:
 * it opens the Startup screen row, picks Live TV and backs out to the settings root. It then
 * starts the launcher again and checks it lands on the live TV route.
 */
package multichoice.settings

import app.media.model.Category.CategoryType
import app.nav.NavPath
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import testing.PanelPlaylistRule
import testing.clickRow
import testing.openSettings
import testing.pressBack
import testing.route
import testing.startLauncher

/** The multi-choice picker: picking Live as the startup screen makes the next start open live TV. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MultiChoiceSettingsFragmentTest {
    @get:Rule val panel = PanelPlaylistRule()

    @Test
    fun theChosenStartupScreenOpensAtTheNextStart() {
        val settings = openSettings()
        settings.clickRow("Startup screen")
        // The picker's route, still holding its request_id placeholder.
        assertEquals("/multi_choice?request_id={request_id}", settings.route)

        settings.clickRow("Live TV")
        settings.pressBack()
        assertEquals("/", settings.route)

        val route = startLauncher().getNavHost().navController.currentDestination?.route
        // Only the path before '?' is compared, since the live TV route's query arguments are not
        // part of the check.
        assertEquals(NavPath.LiveTvPath(true, null, null, null).pathText.substringBefore('?'), route?.substringBefore('?'))
    }
}
