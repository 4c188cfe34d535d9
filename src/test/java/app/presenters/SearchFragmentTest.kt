package app.presenters

import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.search.SearchViewModel
import com.solsanor.iptv.scenes.tabs.HomeFragment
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
import org.robolectric.shadows.ShadowToast
import stubs.xtream.XtreamPanelServer
import testing.idleMain
import testing.press
import testing.startLauncher
import testing.storePlaylistWithChannels

/** Global search from home's menu (job 34): the settings toggle and voice input. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SearchFragmentTest {
    private val panel = XtreamPanelServer()

    @Before
    fun playlist() { storePlaylistWithChannels(panel) }

    @After
    fun stop() = panel.stop()

    /** Opens the menu's Search item (one above Home). */
    private fun LegacyActivity.openSearch(): SearchFragment {
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        press(KeyEvent.KEYCODE_DPAD_UP)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        val home = getNavHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        return home.childFragmentManager.findFragmentById(R.id.fragmentContainer) as SearchFragment
    }

    @Test
    fun theSettingsToggleFlipsAndVoiceSearchSaysItIsUnavailable() {
        val activity = startLauncher()
        val search = activity.openSearch()

        search.binding.cardPrimary.performClick()
        idleMain(2)
        assertEquals("Speech recognition is not available on this device", ShadowToast.getTextOfLatestToast())

        search.binding.settingsCard.performClick()
        idleMain(5)
        val settings = activity.getNavHost().childFragmentManager.fragments.filterIsInstance<SearchSettingsFragment>().single()
        val toggle = settings.binding!!.toggleCard
        assertTrue(toggle.binding.materialSwitch.isChecked)
        toggle.performClick()
        idleMain(5)
        assertFalse(toggle.binding.materialSwitch.isChecked)
        assertFalse(ViewModelProvider(activity)[SearchViewModel::class.java].enabled.value)
    }
}
