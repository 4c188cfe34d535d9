/*
 * Checks the live TV section's view model through the launcher, against local Xtream panel stubs.
 * Rows come from HomeLiveTvViewModel.rows, and each row's contents are the first emission of its
 * flow, mapped to channel names. Each test seeds stored channels with livePlaylist, starts the
 * launcher and takes the activity-scoped model. Changes are made the way a user makes them:
 * switching playlist from the playlists grid, or adding a group through the details, groups and
 * input dialogs. The tests then poll until the rows reflect the change.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import androidx.lifecycle.ViewModelProvider
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.KeyEvent
import app.captions.InputDialogFragment
import app.nav.NavPath
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.live_tv.fragments.ChannelDetailsDialog
import com.solsanor.iptv.scenes.live_tv.fragments.GroupsDialog
import com.solsanor.iptv.scenes.tabs.fragments.PlaylistsFragment
import com.solsanor.iptv.ui.views.SimpleActionCard
import fr.selleren.domain.resolvers.ChannelResolver
import testing.allRows
import testing.appInstance
import testing.idleUntil
import testing.press
import testing.savedPlaylist
import testing.storedChannel
import testing.top
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.idleMain
import testing.livePlaylist
import testing.startLauncher

/**
 * Browsing live TV from home: the section's rows list the stored channels, those of the playlist selected
 * after a switch, and a group added in the channel details dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class HomeLiveTvViewModelTest {
    /**
     * Not started here: livePlaylist receives it, and stop() shuts it down after every test.
     */
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun theRowsListTheStoredChannels() {
        livePlaylist(panel)
        val activity = startLauncher()
        val model = ViewModelProvider(activity)[HomeLiveTvViewModel::class.java]
        idleMain()

        // Picked by its key rather than its display name, and single() fails if that key is absent
        // or repeated.
        val added = model.rows.value.single { it.key == "RecentlyAddedChannels" }
        // Only the first emission is read, and a null list counts as empty. Every item is cast to
        // Channel, so a non-channel item fails the test.
        val channels = runBlocking { added.flow.first() }.orEmpty().map { it as Channel }
        assertEquals(setOf("News One", "News Two", "Sport One", "Kids One"), channels.map { it.name }.toSet())
    }

    /** From home's first card, the menu's Live TV item; the section's model. */
    private fun LegacyActivity.openLiveTvSection(): HomeLiveTvViewModel {
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        press(KeyEvent.KEYCODE_DPAD_DOWN) // Home → Live TV
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        return ViewModelProvider(this)[HomeLiveTvViewModel::class.java]
    }

    /**
     * Null when no row has that name, and an empty list when the row's first emission is null. It
     * serves both as a wait condition and as the asserted value.
     */
    private fun HomeLiveTvViewModel.row(name: String) =
        rows.value.firstOrNull { it.name == name }?.let { row -> runBlocking { row.flow.first() }.orEmpty().map { (it as Channel).name } }

    @Test
    fun afterASwitchTheRowsAreThoseOfTheSelectedPlaylist() {
        val ben = XtreamPanelServer()
        try {
            // Prefixes every channel name on the second panel, so its rows can be told apart from
            // the first playlist's.
            ben.edit { data -> data.getAsJsonArray("channels").forEach { it.asJsonObject.addProperty("name", "Ben " + it.asJsonObject["name"].asString) } }
            livePlaylist(panel)
            val profile = savedPlaylist(ben.start(0), "Ben", "uuid-Ben", live = true)
            val activity = startLauncher()
            val model = activity.openLiveTvSection()
            // Waits for the first playlist's rows before importing, so the later switch is what
            // changes them.
            idleUntil { model.row("Recently added") != null }
            // Ben's channels downloaded, as the sync does, while the section shows the first playlist's.
            appInstance<ChannelResolver>().source.let { runBlocking { it.importFile(it.download(profile, profile.account), profile) } }

            activity.getNavHost().navController.navigate("playlists") // the menu's playlist item
            idleUntil { activity.getNavHost().top is PlaylistsFragment }
            (activity.getNavHost().top as PlaylistsFragment).binding!!.gridView.allRows()
                .single { (it as SimpleActionCard).binding.text.text.toString() == "Ben" }.performClick()
            // The switch reloads asynchronously, so the test waits for a prefixed name to appear.
            idleUntil { model.row("Recently added").orEmpty().contains("Ben News One") }
            assertTrue(model.row("Recently added")!!.contains("Ben News One"))
        } finally {
            // Stopped even when an assertion fails; the panel field is stopped by stop() instead.
            ben.stop()
        }
    }

    @Test
    fun aGroupAddedInTheChannelDetailsDialogShowsAsARow() {
        livePlaylist(panel)
        val activity = startLauncher()
        val model = activity.openLiveTvSection()
        val host = activity.getNavHost()
        // Navigates to the details dialog by the stored channel's id.
        host.navController.navigate(NavPath.ChannelDetails(storedChannel("News One").id, null).pathText)
        idleUntil { (host.top as? ChannelDetailsDialog)?.binding?.title?.text?.toString() == "News One" }
        (host.top as ChannelDetailsDialog).binding!!.primaryAction.performClick() // "My groups"
        // Waits until the groups grid has items, so last() below is the + card.
        idleUntil { ((host.top as? GroupsDialog)?.binding?.gridView?.adapter?.itemCount ?: 0) > 0 }
        (host.top as GroupsDialog).binding!!.gridView.allRows().last().performClick() // the "+" card
        idleUntil { host.top is InputDialogFragment }
        (host.top as InputDialogFragment).binding!!.let { it.editText.setText("Evening"); it.submit.performClick() }

        // The new group becomes a row named after the text typed in, holding the channel whose
        // details were opened.
        idleUntil { model.row("Evening") != null }
        assertEquals(listOf("News One"), model.row("Evening"))
    }
}
