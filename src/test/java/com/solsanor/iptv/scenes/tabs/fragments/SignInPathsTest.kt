/*
 * Drives the sign-in screen under Robolectric against two local stubs: a STOMP topic server and a
 * device-code server. Their ports are written into SyncPreferences before each test, so the app
 * talks to them instead of any remote host. FirebaseAuth's test state is reset before and after
 * each test. Each sign-in test registers a credential account first, so the token the stub hands
 * over maps to a known user. The tests then wait on the stub (a subscription or an issued user
 * code), answer through it, and check that navigation lands on Home with that user signed in.
 */
package com.solsanor.iptv.scenes.tabs.fragments

import android.view.KeyEvent
import app.di.AppInjection
import app.nav.NavPath
import auth.AuthRepository
import com.google.firebase.auth.FirebaseAuth
import com.studio.jplayflix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.SyncPreferences
import stubs.google.DeviceCodeServer
import stubs.stomp.StompServer
import testing.PanelPlaylistRule
import testing.idleMain
import testing.idleUntil
import testing.press
import testing.startLauncher

/**
 * Other ways to the sign-in screen: the home menu's account item opens the sign-in screen when nobody is signed in, and the
 * Apple (code pushed on the sign-in topic) and Google without Play services (device code) buttons sign the user in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SignInPathsTest {
    /**
     * As a JUnit rule it wraps start() and stop(), so whatever it sets up is in place before the
     * preferences are written.
     */
    @get:Rule val panel = PanelPlaylistRule()
    private val topics = StompServer()
    /**
     * Built with AuthRepository.CLIENT_ID, so the stub is keyed to the same client id the app's
     * repository exposes.
     */
    private val google = DeviceCodeServer(AuthRepository.CLIENT_ID, interval = 1)

    @Before
    fun start() {
        FirebaseAuth.resetForTest()
        val preferences = AppInjection.injection.direct.instance<SyncPreferences>()
        // start(0) lets the system pick a free port and returns it. The URL is set before any test
        // launches the activity.
        preferences.topicUrl = "ws://127.0.0.1:${topics.start(0)}/ws"
        preferences.googleAuthUrl = "http://127.0.0.1:${google.start(0)}"
    }

    @After
    fun stop() {
        // Reset again, so a user signed in by one test is not still signed in when the next test
        // starts.
        FirebaseAuth.resetForTest()
        topics.stop()
        google.stop()
    }

    /** Opens the sign-in screen from the launcher and clicks its button [id]; the nav host holds the dialog it opens. */
    private fun signInScreenAfterClicking(id: Int) =
        startLauncher().getNavHost().also { host ->
            host.navController.navigate(NavPath.AuthenticationPath.pathText)
            // Lets the navigation commit, so primaryNavigationFragment is the sign-in screen
            // before its view is searched for the button.
            idleMain()
            host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<android.view.View>(id)!!.performClick()
            idleMain()
        }

    @Test
    fun theMenusAccountItemOpensTheSignInScreen() {
        val activity = startLauncher()
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT) // from the first card, left opens the menu on Home
        repeat(6) { activity.press(KeyEvent.KEYCODE_DPAD_DOWN) } // Home → ... → Settings → Account
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)

        val nav = activity.getNavHost().navController
        // The route change is not immediate, so the test idles until the destination matches
        // before asserting.
        idleUntil { nav.currentDestination?.route == NavPath.AuthenticationPath.pathText }
        assertEquals(NavPath.AuthenticationPath.pathText, nav.currentDestination?.route)
    }

    @Test
    fun theAppleCodeSignsInOnceTheSignInTopicAnswers() {
        // Registered before the click, so the id token pushed later resolves to this account.
        FirebaseAuth.addCredentialAccountForTest("apple.com", "apple-id-token", "bob@example.com", "Bob")
        val host = signInScreenAfterClicking(R.id.apple)
        val dialog = host.childFragmentManager.fragments.filterIsInstance<AppleDialog>().single()
        // The topic is built from this dialog's own pairing code, so the message reaches only its
        // subscription.
        val topic = "/topic/auth/apple/${dialog.pairingCode}"
        // Waits for the app's subscription so the send below has a listener.
        idleUntil { topic in topics.subscribed }

        topics.send(topic, """{"id_token":"apple-id-token"}""")
        idleUntil { host.navController.currentDestination?.route == NavPath.HomePath.pathText }

        assertEquals("bob@example.com", FirebaseAuth.getInstance().currentUser?.email)
        assertEquals(NavPath.HomePath.pathText, host.navController.currentDestination?.route)
    }

    @Test
    fun theGoogleDeviceCodeSignsInOnceTheUserAccepts() {
        FirebaseAuth.addCredentialAccountForTest("google.com", "google-id-token", "carol@example.com", "Carol")
        val host = signInScreenAfterClicking(R.id.google)
        val dialog = host.childFragmentManager.fragments.filterIsInstance<GoogleDialog>().single()
        val shown = { dialog.binding?.subtitle?.text?.toString().orEmpty() }
        // Waits until the stub has issued a code and the dialog's subtitle shows it. The [0] index
        // is evaluated only after isNotEmpty holds.
        idleUntil { google.userCodes.isNotEmpty() && google.userCodes[0] in shown() }
        // single() also fails if more than one code was issued.
        assertEquals(true, google.userCodes.single() in shown())

        // Marks the code as accepted with this id token, which the app's polling then receives.
        google.approve(google.userCodes.single(), "google-id-token")
        idleUntil { host.navController.currentDestination?.route == NavPath.HomePath.pathText }

        assertEquals("carol@example.com", FirebaseAuth.getInstance().currentUser?.email)
        assertEquals(NavPath.HomePath.pathText, host.navController.currentDestination?.route)
    }
}
