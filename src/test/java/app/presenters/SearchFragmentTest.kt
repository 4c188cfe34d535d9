/*
 * Drives the global search reached from the home menu against a stub panel whose stored playlist
 * includes films. The tests type into the field and read results from the activity-scoped
 * SearchViewModel. Each step waits on its own condition, because results arrive asynchronously and
 * the previous query's results stay until they are replaced. The second test covers voice input
 * without a recognizer and the settings toggle that controls whether same-named items are merged.
 */
package app.presenters

import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.media.model.SeriesItem
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.search.SearchViewModel
import com.solsanor.iptv.scenes.tabs.HomeFragment
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Channel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.xtream.XtreamPanelServer
import testing.idleMain
import testing.idleUntil
import testing.press
import testing.pressInWindow
import testing.startLauncher
import testing.storePlaylistWithChannels

/** Global search from home's menu: typed queries list what matches, the settings toggle, voice input. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SearchFragmentTest {
    /**
     * A fresh stub panel for each test, stopped after it.
     */
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    /** Opens the menu's Search item (one above Home). */
    private fun LegacyActivity.openSearch(): SearchFragment {
        // Left opens the side menu, Up moves from Home to Search and Center opens it. The search
        // page then replaces the content of home's container.
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        press(KeyEvent.KEYCODE_DPAD_UP)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        val home = getNavHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        return home.childFragmentManager.findFragmentById(R.id.fragmentContainer) as SearchFragment
    }

    /**
     * Flattens the result rows into names. An item that is neither a Channel nor a SeriesItem
     * fails the cast.
     */
    private fun SearchViewModel.names() = results.value.flatMap { row ->
        row.items.map { (it as? Channel)?.name ?: (it as SeriesItem).name }
    }

    @Test
    fun typedQueriesListWhatMatchesOrTheEmptyResult() {
        storePlaylistWithChannels(panel, films = true)
        val activity = startLauncher()
        val search = activity.openSearch()
        // Read at the activity's scope, so the assertions depend on the search screen publishing
        // its results to that same instance.
        val model = ViewModelProvider(activity)[SearchViewModel::class.java]
        fun type(text: String, until: () -> Boolean) { search.binding.inputField.setText(text); idleUntil(done = until) }

        type("film a") { model.names().isNotEmpty() }
        assertEquals(listOf("Film A"), model.names())
        // Down (the first puts the field's cursor at its end) reaches the result, whose name shows once under it.
        repeat(2) { activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN) }
        // The focused view's parent is taken to be the result card.
        val card = search.view!!.findFocus().parent as ViewGroup
        // Only visible TextViews are counted, so the name must show once under the card.
        assertEquals(listOf("Film A"), card.children.filter { it is TextView && it.isVisible }.map { (it as TextView).text.toString() }.toList())
        // Waits for the film to leave the results rather than for a non-empty list, because the
        // previous list is still non-empty.
        type("news one") { "Film A" !in model.names() }
        assertEquals(listOf("News One"), model.names())
        // No match means both the empty-result view is shown and the list is empty.
        type("nothing like this") { search.binding.noResultView.isVisible && model.names().isEmpty() }
        assertEquals(emptyList<String>(), model.names())
    }

    @Test
    fun theSettingsToggleFlipsAndGovernsTheSearchAndVoiceSearchSaysItIsUnavailable() {
        // A second channel named like the first: with the toggle on, the search lists one item per name.
        panel.edit { data -> data.getAsJsonArray("channels").let { it.add(it[0].deepCopy().asJsonObject.apply { addProperty("stream_id", 109) }) } }
        // With the categories stored, as the download step does: search lists channels of visible Live categories only.
        storePlaylistWithChannels(panel, films = true)
        // The copied channel gets a new stream id but keeps the first channel's name, giving two
        // same-named channels.
        val activity = startLauncher()
        val search = activity.openSearch()
        val model = ViewModelProvider(activity)[SearchViewModel::class.java]
        search.binding.inputField.setText("news one")
        idleUntil { model.names().isNotEmpty() }
        assertEquals(listOf("News One"), model.names())

        // The primary card is voice input; Robolectric offers no speech recognizer, so only a
        // toast is expected.
        search.binding.cardPrimary.performClick()
        idleMain(2)
        assertEquals("Speech recognition is not available on this device", ShadowToast.getTextOfLatestToast())

        search.binding.settingsCard.performClick()
        idleMain(5)
        // single() fails if the settings page was not pushed or was pushed twice.
        val settings = activity.getNavHost().childFragmentManager.fragments.filterIsInstance<SearchSettingsFragment>().single()
        val toggle = settings.binding!!.toggleCard
        // The toggle starts on, which is why the earlier search listed one "News One".
        assertTrue(toggle.binding.materialSwitch.isChecked)
        toggle.performClick()
        idleMain(5)
        assertFalse(toggle.binding.materialSwitch.isChecked)
        assertFalse(model.enabled.value)
        // With the toggle off, both same-named channels are listed.
        idleUntil { model.names().size == 2 }
        assertEquals(listOf("News One", "News One"), model.names())
    }
}
