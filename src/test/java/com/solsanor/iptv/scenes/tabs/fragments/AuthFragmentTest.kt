package com.solsanor.iptv.scenes.tabs.fragments

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.nav.NavPath
import com.google.firebase.auth.FirebaseAuth
import com.studio.jplayflix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import testing.PanelPlaylistRule
import testing.idleMain
import testing.idleUntil
import testing.rowTexts
import app.databinding.HomeMenuBaseBinding
import com.solsanor.iptv.scenes.settings.SettingsFragment
import com.solsanor.iptv.scenes.tabs.HomeFragment
import testing.startLauncher
import java.time.Duration

/** Signing in to the cloud account: an e-mail and password the sign-in service knows sign the user in, leave the sign-in screen and show the account in the home menu and settings; a wrong password shows the error. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class AuthFragmentTest {
    @get:Rule val panel = PanelPlaylistRule()

    @Before
    fun start() {
        FirebaseAuth.resetForTest()
        FirebaseAuth.addAccountForTest("ann@example.com", "open-sesame")
    }

    @After
    fun stop() {
        FirebaseAuth.resetForTest()
    }

    /** Types the e-mail and [password] on the sign-in screen and presses sign in. */
    private fun signIn(password: String): NavHostFragment {
        val host = startLauncher().getNavHost()
        host.navController.navigate(NavPath.AuthenticationPath.pathText)
        idleMain()
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        screen.findViewById<TextView>(R.id.usernameText)!!.text = "ann@example.com"
        screen.findViewById<TextView>(R.id.passwordText)!!.text = password
        screen.findViewById<android.view.View>(R.id.signIn)!!.performClick()
        // The screen waits two seconds before it asks the service.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); idleMain(2) }
        return host
    }

    @Test
    fun aKnownAccountSignsIn() {
        val host = signIn("open-sesame")

        assertEquals("ann@example.com", FirebaseAuth.getInstance().currentUser?.email)
        assertEquals(NavPath.HomePath.pathText, host.navController.currentDestination?.route)
        // The account shows in the home menu and at the top of the settings.
        val menu = (host.childFragmentManager.primaryNavigationFragment as HomeFragment).binding as HomeMenuBaseBinding
        idleUntil { menu.accountItem.textView.text.toString() == "ann@example.com" }
        assertEquals("ann@example.com", menu.accountItem.textView.text.toString())
        host.navController.navigate("settings")
        idleMain()
        val settings = host.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().contentFragment!!
        assertEquals(true, "ann@example.com" in settings.rowTexts())
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndSignsNobodyIn() {
        val host = signIn("wrong")

        assertEquals(null, FirebaseAuth.getInstance().currentUser)
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        assertEquals(NavPath.AuthenticationPath.pathText, host.navController.currentDestination?.route)
    }
}
