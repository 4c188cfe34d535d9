/*
 * Checks the credentials step of the setup graph against a stub panel. A helper fills in and
 * submits the form, then the tests read where navigation went and the state the screen's view
 * model kept. A checked account moves on to the download route. A refused one keeps the screen,
 * shows the info dialog and stores no profile.
 */
package app.profile.download

import app.nav.NavPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.xtream.XtreamPanelServer
import testing.idleMain
import testing.launchOn
import testing.shown
import testing.startSetupGraph

/** Typing a preset host, a user name and a password on the credentials screen checks the account with the panel; a refused login says why. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CredentialsFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    /**
     * Starts the panel on port 0 so any free port is used, then points the setup graph at it and
     * launches the credentials route directly. It returns the host and the screen so each test can
     * check both.
     */
    private fun submit(username: String, password: String): Pair<androidx.navigation.fragment.NavHostFragment, CredentialsFragment> {
        startSetupGraph(panel.start(0))
        val host = launchOn(NavPath.SetupCredentialsPath)
        val screen = host.shown as CredentialsFragment
        with(screen.binding) {
            usernameField.setText(username)
            passwordField.setText(password)
            submitButton.performClick()
        }
        // Idles the main looper so the account check and any navigation finish before the caller
        // asserts.
        idleMain()
        return host to screen
    }

    @Test
    fun aCheckedAccountGoesOnToTheDownloadStep() {
        val (host, screen) = submit("alice", "secret")

        // Only the route before the query string is compared, because the download route carries
        // an argument.
        assertEquals(NavPath.SetupDownloadPath(false).pathText.substringBefore('?'), host.navController.currentDestination?.route?.substringBefore('?'))
        with(screen.viewModel.value) {
            assertEquals("alice", profile?.user?.userName)
            // The playlist name comes from the panel's answer to the account check.
            assertEquals("Stub panel", playlistName)
        }
    }

    @Test
    fun aRefusedLoginShowsTheErrorDialogAndStays() {
        val (host, screen) = submit("alice", "wrong")

        // A refused login leaves the credentials route on top.
        assertEquals(NavPath.SetupCredentialsPath.pathText, host.navController.currentDestination?.route)
        assertTrue(screen.infoDialog.value.isShowing)
        // The message keeps the code's detail (an_error_occured's placeholder).
        assertEquals("An error occurred: Isso pode ser causado por nome de usuário/senha incorretos. Por favor verifique e tente novamente",
            screen.infoDialog.value.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // No profile is stored for a refused login.
        assertNull(screen.viewModel.value.profile)
    }
}
