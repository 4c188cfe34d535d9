/*
 * Robolectric tests of home's side menu and Back handling. Before each test, a playlist with
 * channels is stored from the stub panel, and after it the panel is stopped. Each test starts the
 * launcher and uses section() to read which fragment class is in HomeFragment's fragmentContainer.
 * The menu tests steer with D-pad keys and read HomeViewModel's state for the current item and
 * whether the drawer is open. The exit test changes the exitMode preference between two Back
 * presses.
 */
package com.solsanor.iptv.scenes.tabs

import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import app.presenters.SearchFragment
import app.core.AppPreferences
import app.core.PreferenceKey
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.catchup.ReplayableChannelsFragment
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvFragment
import com.solsanor.iptv.scenes.tabs.fragments.main.MainFragment
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesFragment
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesFragment
import com.studio.jplayflix.R
import home.HomeViewModel
import home.MenuItemType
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
import testing.idleUntil
import testing.press
import testing.pressInWindow
import testing.startLauncher
import testing.storePlaylistWithChannels

/** Home's side menu and exit: a menu item swaps the section shown, Left at a section's first column opens the menu; Back leaves as the exit mode says. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class HomeFragmentTest {
    private val panel = XtreamPanelServer()

    @Before
    fun playlist() { storePlaylistWithChannels(panel) }

    @After
    fun stop() = panel.stop()

    /**
     * Returns null when the container holds no fragment, so comparisons against a class then fail.
     */
    private fun LegacyActivity.section() = (getNavHost().childFragmentManager.primaryNavigationFragment as HomeFragment)
        .childFragmentManager.findFragmentById(R.id.fragmentContainer)?.javaClass

    @Test
    fun theMenuSwapsTheSection() {
        val activity = startLauncher()
        // On launch the container holds the main section.
        assertEquals(MainFragment::class.java, activity.section())

        activity.press(KeyEvent.KEYCODE_DPAD_LEFT) // from the first card, left opens the menu
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN) // Home → Live TV
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)

        assertEquals(HomeLiveTvFragment::class.java, activity.section())
    }

    @Test
    fun leftAtEachSectionsFirstColumnOpensTheMenu() {
        val activity = startLauncher()
        // The menu state comes from the activity-scoped view model, so it is the same instance the
        // home screen uses.
        val menu = ViewModelProvider(activity)[HomeViewModel::class.java].state
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT) // from home's first card
        // For each pair, the loop presses Down or Up, chosen by comparing the current item with
        // the target, until they match, at most eight presses. Home comes last, so the run ends on
        // the main section.
        listOf(
            MenuItemType.LiveTv to HomeLiveTvFragment::class.java, MenuItemType.Catchup to ReplayableChannelsFragment::class.java,
            MenuItemType.Movies to MoviesFragment::class.java, MenuItemType.TvShows to SeriesFragment::class.java,
            MenuItemType.Search to SearchFragment::class.java, MenuItemType.Home to MainFragment::class.java,
        ).forEach { (item, section) ->
            repeat(8) { if (menu.value.current != item) activity.pressInWindow(if (menu.value.current < item) KeyEvent.KEYCODE_DPAD_DOWN else KeyEvent.KEYCODE_DPAD_UP) }
            activity.pressInWindow(KeyEvent.KEYCODE_DPAD_CENTER)
            // The section swap happens after the key, so the test waits for it.
            idleUntil { activity.section() == section }
            assertEquals(section, activity.section())
            // Choosing an item closes the drawer, so the Left presses below must open it again.
            assertFalse(menu.value.drawer.open)
            // Left, through the window's focus search, goes to the section's first column and then opens the menu.
            repeat(3) { if (!menu.value.drawer.open) activity.pressInWindow(KeyEvent.KEYCODE_DPAD_LEFT) }
            // The drawer must be open after at most three Left presses; the message names the
            // section that failed.
            assertTrue(section.simpleName, menu.value.drawer.open)
        }
    }

    @Test
    fun backExitsOnOnePressOnlyInSimpleClickMode() {
        val activity = startLauncher()
        activity.press(KeyEvent.KEYCODE_BACK)
        // With the default exit mode, one Back press doesn't close the activity.
        assertFalse(activity.isFinishing)

        // The preference is written as the enum's name under the "exitMode" key.
        appInstance<AppPreferences>().preferences.setValue(PreferenceKey<String>("exitMode"), AppPreferences.ExitMode.SimpleClick.name)
        activity.press(KeyEvent.KEYCODE_BACK)
        assertTrue(activity.isFinishing)
    }
}
