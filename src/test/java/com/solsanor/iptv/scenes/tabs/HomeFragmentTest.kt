package com.solsanor.iptv.scenes.tabs

import android.view.KeyEvent
import app.core.AppPreferences
import app.core.PreferenceKey
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvFragment
import com.solsanor.iptv.scenes.tabs.fragments.main.MainFragment
import com.studio.jplayflix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.appInstance
import testing.press
import testing.startLauncher
import testing.storePlaylistWithChannels

/** Home's side menu and exit (job 9): a menu item swaps the section shown; Back leaves as the exit mode says. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class HomeFragmentTest {
    private val panel = XtreamPanelServer()

    @Before
    fun playlist() { storePlaylistWithChannels(panel) }

    @After
    fun stop() = panel.stop()

    private fun LegacyActivity.section() = (getNavHost().childFragmentManager.primaryNavigationFragment as HomeFragment)
        .childFragmentManager.findFragmentById(R.id.fragmentContainer)?.javaClass

    @Test
    fun theMenuSwapsTheSection() {
        val activity = startLauncher()
        assertEquals(MainFragment::class.java, activity.section())

        activity.press(KeyEvent.KEYCODE_DPAD_LEFT) // from the first card, left opens the menu
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN) // Home → Live TV
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)

        assertEquals(HomeLiveTvFragment::class.java, activity.section())
    }

    @Test
    fun backExitsOnOnePressOnlyInSimpleClickMode() {
        val activity = startLauncher()
        activity.press(KeyEvent.KEYCODE_BACK)
        assertFalse(activity.isFinishing)

        appInstance<AppPreferences>().preferences.setValue(PreferenceKey<String>("exitMode"), AppPreferences.ExitMode.SimpleClick.name)
        activity.press(KeyEvent.KEYCODE_BACK)
        assertTrue(activity.isFinishing)
    }
}
