/*
 * Robolectric tests drive a playlist's settings pages with the shared testing helpers, then check
 * what reached storage, WorkManager and the resolvers. Each test starts from the stored playlist
 * that PanelPlaylistRule provides and opens its page with openPlaylist. It clicks rows by their
 * visible text and reads the result back through the injected ServerRepository with stored().
 * Saves from the UI finish later, so each one is followed by idleMain, idleUntil or idleClockUntil
 * before any assertion. stored() reads storage again on every call, while `playlist` keeps the
 * rule's copy, so comparing the two, as with lastSyncDate, shows what a step changed.
 */
package com.solsanor.iptv.scenes.settings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.ContinueWatchingStore
import app.di.AppInjection
import app.media.model.Category
import app.settings.SimpleSettingsFragment
import com.solsanor.iptv.scenes.settings.playlist.DownloadState
import com.solsanor.iptv.scenes.settings.playlist.RefreshPlaylistStateHolder
import app.media.model.Profile
import app.media.model.XtreamCodesAccount
import app.vod.resolvers.ServerRepository
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.MovieResolver
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import testing.PanelPlaylistRule
import testing.awaitValue
import testing.clickCompose
import testing.clickRow
import testing.confirmInput
import testing.idleClockUntil
import testing.idleMain
import testing.idleUntil
import testing.openSettings
import testing.page
import testing.pageDialogs
import testing.pressBack
import testing.route
import testing.storedChannel
import fr.selleren.domain.resolvers.FetchMode

/** A playlist's settings: its page, connection, delete, sync now, hidden categories. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PlaylistSettingsFragmentTest {
    /**
     * Supplies the stub panel server and the stored playlist that every test here starts from.
     */
    @get:Rule val panel = PanelPlaylistRule()
    private val playlist: Profile get() = panel.playlist
    /**
     * Resolved from the DI graph on each access, so it always uses the graph the rule set up for
     * the current test.
     */
    private val servers: ServerRepository get() = AppInjection.injection.direct.instance()

    /**
     * single() throws unless exactly one profile is stored, so only call this while the playlist
     * exists; the delete test calls fetchServers directly instead.
     */
    private fun stored() = runBlocking { servers.fetchServers().single() }

    /**
     * On the root page the playlist's row reads "Home", so this returns the settings fragment
     * already showing that playlist's page.
     */
    private fun openPlaylist() = openSettings().also { it.clickRow("Home") }

    @Test
    fun aSyncToggleIsSavedOnThePlaylist() {
        // Precondition: guide sync starts switched off, so a stored true can only come from the
        // click.
        assertFalse(playlist.isEpgSyncEnabled)
        val settings = openPlaylist()
        settings.clickRow("EPG")
        // Lets the save posted by the click run before storage is read.
        idleMain()
        assertTrue(stored().isEpgSyncEnabled)
    }

    @Test
    fun editingTheHostStoresIt() {
        val settings = openPlaylist()
        settings.clickRow("Information")
        // The route is the destination's pattern with its placeholder, not the filled-in uuid.
        assertEquals("/playlist/{uuid}/info", settings.route)

        settings.clickRow("**********")
        settings.confirmInput("localhost")
        // The host is stored inside the profile's XtreamCodesAccount, so the cast fails the test
        // if the account type changed.
        assertEquals("localhost", (stored().account as XtreamCodesAccount).server.host)
    }

    @Test
    fun aNewNameAndPasswordAreSavedAndTheNextSyncUsesThem() {
        // The stub panel switches to the new password before the app's copy is edited, so the sync
        // later in this test only works if the edit was saved.
        panel.server.edit { it.getAsJsonObject("account").addProperty("password", "n3w-pass") }
        val settings = openPlaylist()
        settings.clickRow("Information")
        // The password row is found by the password it currently shows.
        settings.clickRow("secret")
        settings.confirmInput("n3w-pass")
        // On the information page, the name field's row shows the current name, "Home".
        settings.clickRow("Home")
        settings.confirmInput("Living room")
        // Waiting on the name, the last field confirmed, also covers the earlier password save.
        idleUntil { stored().name == "Living room" }
        assertEquals("n3w-pass", (stored().account as XtreamCodesAccount).user.password)

        settings.pressBack()
        settings.clickRow("Sync now")
        // The sync dialog is the most recent dialog on the page.
        val dialog = settings.pageDialogs().last()
        // The confirm button lives in Compose content inside the dialog's window, so it is clicked
        // by its text through the window's decor view.
        clickCompose(dialog.requireDialog().window!!.decorView, "Sync now")
        // The sync has finished once the stored lastSyncDate is past the rule's copy.
        idleUntil(90) { stored().lastSyncDate > playlist.lastSyncDate }
        // The panel now takes only the new password.
        assertTrue(ViewModelProvider(dialog)[RefreshPlaylistStateHolder::class.java].downloadStatus.value is DownloadState.Done)
        // The sync leaves the edited name in place instead of taking one from the panel.
        assertEquals("Living room", stored().name)

        // The dialog hands on the raw text: an empty name is stored as it is.
        settings.pressBack()
        // The root page now lists the playlist under its new name.
        settings.clickRow("Living room")
        settings.clickRow("Information")
        settings.clickRow("Living room")
        settings.confirmInput("")
        // Waits until the empty name is saved; nothing trims or rejects it on the way.
        idleUntil { stored().name.isEmpty() }
        assertEquals("", stored().name)
    }

    @Test
    fun deleteRemovesThePlaylistItsContentAndCancelsItsWork() {
        val channels: ChannelResolver = AppInjection.injection.direct.instance()
        // Channels are imported first so that the delete has content to remove.
        runBlocking { channels.source.importFile(channels.source.download(playlist, playlist.account), playlist) }
        assertTrue(runBlocking { channels.localRepository.findRecentlyAdded(null) }.isNotEmpty())
        val settings = openPlaylist()
        // Turning guide sync on schedules the playlist's unique sync work.
        settings.clickRow("EPG")
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // The unique work name comes from the profile, so it can be checked again after the
        // profile is gone.
        val sync = ContinueWatchingStore.SyncTask.SyncProfile(playlist).name
        // Waits until the work is queued; otherwise the cancellation check below would have
        // nothing to inspect.
        idleUntil { work.getWorkInfosForUniqueWork(sync).get().isNotEmpty() }

        settings.clickRow("Delete playlist")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the delete dialog takes the settings back to the root page.
        idleUntil { settings.route == "/" }
        // Uses fetchServers directly because stored() would throw on the empty list.
        assertEquals(emptyList<Profile>(), runBlocking { servers.fetchServers() })
        assertEquals(emptyList<String>(), runBlocking { channels.localRepository.findRecentlyAdded(null) }.map { it.name })
        val states = work.getWorkInfosForUniqueWork(sync).get().map { it.state }
        // A non-empty list is required, so the check can't pass with no work at all; every entry
        // must be CANCELLED, and the message prints the states.
        assertTrue(states.toString(), states.isNotEmpty() && states.all { it == WorkInfo.State.CANCELLED })
    }

    @Test
    fun syncNowShowsEachStepAndImportsThePanelsChannels() {
        val settings = openPlaylist()
        settings.clickRow("Sync now")
        val dialog = settings.pageDialogs().last()
        clickCompose(dialog.requireDialog().window!!.decorView, "Sync now")
        // The step states live in the dialog's view model, so they are read through a provider
        // scoped to that dialog.
        val steps = ViewModelProvider(dialog)[RefreshPlaylistStateHolder::class.java]
        idleUntil(90) { stored().lastSyncDate > playlist.lastSyncDate }

        // Channels and films were switched on for this playlist, series and guide were not.
        val shown = listOf(steps.downloadStatus, steps.parseStatus, steps.saveStatus, steps.verifyStatus).map { it.value }
        // The list holds download, parse, save and verify in that order: the first two must be
        // Done and the last two Disabled.
        assertTrue(shown.toString(), shown.take(2).all { it is DownloadState.Done } && shown.drop(2).all { it == DownloadState.Disabled })
        val channels: ChannelResolver = AppInjection.injection.direct.instance()
        val names = runBlocking { channels.localRepository.findRecentlyAdded(null) }.mapNotNull { it.name }
        // containsAll accepts extra channels from the panel; these three must all be present.
        assertTrue(names.toString(), names.containsAll(listOf("News One", "News Two", "Kids One")))
    }

    @Test
    fun aHiddenCategoryLeavesTheLiveAndFilmsLists() {
        val movies: MovieResolver = AppInjection.injection.direct.instance()
        // Films are imported before the pages open, so the Movies list has rows to hide.
        runBlocking { movies.source.importFile(movies.source.download(playlist, playlist.account), playlist) }
        val settings = openPlaylist()
        // Each pair is the row on the playlist page and the category to hide on the page it opens.
        for ((page, category) in listOf("Live TV" to "Sport", "Movies" to "Drama")) {
            settings.clickRow(page)
            // Both pages share one route pattern; the content type is a route parameter.
            assertEquals("/playlist/{id}/categories/{type}/", settings.route)
            // The page downloads the panel's categories first.
            idleClockUntil { (settings.page as SimpleSettingsFragment).adapter.size() > 0 }
            // Clicking a category row toggles it hidden.
            settings.clickRow(category)
            settings.pressBack()
            // Waits until the playlist page is back before the next pair clicks its row.
            idleClockUntil { settings.route == "/playlist?uuid={uuid}" }
        }

        val groups = runBlocking { AppInjection.injection.direct.instance<CategoriesResolver>().findLiveGroups(stored()) }
        // filterIsInstance keeps only Category entries; "Sport" is gone and "News", "Kids" remain
        // in that order.
        assertEquals(listOf("News", "Kids"), groups.filterIsInstance<Category>().map { it.name })
        // A fresh view model loads the films for the stored profile, which carries the hidden
        // categories.
        val films = MoviesViewModel().apply { loadContent(stored()) }
        // awaitValue waits until the rows list is non-empty.
        val rows = awaitValue { films.rows.value.takeIf { it.isNotEmpty() } }
        // With "Drama" hidden, "Comedy" is the only film row left.
        assertEquals(listOf("Comedy"), rows.map { it.name })
    }

    @Test
    fun aChannelHiddenByTheFilterStaysHidden() {
        val channels: ChannelResolver = AppInjection.injection.direct.instance()
        runBlocking {
            val categories: CategoriesResolver = AppInjection.injection.direct.instance()
            // Categories are stored before the channels are imported, so the filter page can list
            // channels under "News".
            categories.source.store(playlist, categories.source.fetch(true, playlist.account as XtreamCodesAccount))
            channels.source.importFile(channels.source.download(playlist, playlist.account), playlist)
        }
        // The category id of "News One" is used below to load all of that category's channels.
        val news = storedChannel("News One").categoryId
        val settings = openPlaylist()
        settings.clickRow("Filter channels")
        settings.clickRow("News")
        // Clicking a channel on the filter page hides it.
        settings.clickRow("News One")
        settings.pressBack()
        // Waits until the channels page is left, so the change is saved before it is read.
        idleClockUntil { settings.route != "/playlist/{id}/channels/{categoryId}" }

        val stored = runBlocking { channels.loadChannel(news, FetchMode.DEFAULT) }
        // Compared as a set, so order doesn't matter: only "News One" is hidden and "News Two"
        // stays visible.
        assertEquals(setOf("News One" to true, "News Two" to false), stored.map { it.name to it.isHidden }.toSet())
    }
}
