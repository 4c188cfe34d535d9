/*
 * Follows the setup flow from a typed login through the download step to the live filters. It
 * checks that the stored server, the filters route and its arguments, and the loading state's
 * current profile all refer to the same new playlist. It then drives the first-download
 * WorkManager job by advancing the clock until it finishes and checks the channels it stored.
 */
package app.profile.download

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.ContinueWatchingStore.SyncTask
import app.di.AppInjection
import app.media.model.Category.CategoryType
import app.nav.NavPath
import app.ui.LoadingStateSource
import app.vod.resolvers.ServerRepository
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.idleClockUntil
import testing.idleMain
import testing.idleUntil
import testing.launchOn
import testing.shown
import testing.startSetupGraph

/**
 * After a typed login, the download step stores the playlist with its categories and goes on to the filters,
 * and the playlist's first download stores its channels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class DownloadFragmentTest {
    /**
     * A fresh stub panel for each test, stopped after it.
     */
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun createsThePlaylistAndOpensTheLiveFilters() {
        // The panel listens on any free port, and the setup graph is pointed at it.
        startSetupGraph(panel.start(0))
        val host = launchOn(NavPath.SetupCredentialsPath)
        with((host.shown as CredentialsFragment).binding) {
            usernameField.setText("alice")
            passwordField.setText("secret")
            submitButton.performClick()
        }
        // Lets the login check finish so the download screen is shown before its button is
        // clicked.
        idleMain()
        (host.shown as DownloadFragment).binding.submitButton.performClick()
        // The category lists are fetched 3 s apart.
        idleUntil { host.navController.currentDestination?.route?.startsWith("setup/filters") == true }

        // single() also asserts that exactly one server was stored.
        val profile = runBlocking { AppInjection.injection.direct.instance<ServerRepository>().fetchServers().single() }
        assertEquals("Stub panel", profile.name)
        val filters = host.navController.currentBackStackEntry!!
        // The route is compared up to its query string; the arguments are checked on their own
        // below.
        assertEquals(NavPath.SetupFiltersPath(CategoryType.Live, profile.uuid, false).pathText.substringBefore('?'), filters.destination.route?.substringBefore('?'))
        // The arguments are read by key, as the filters screen reads them.
        assertEquals(listOf<Any?>(CategoryType.Live, profile.uuid), filters.arguments?.let { listOf(it.getSerializable("type"), it.getString("profileUUID")) })
        assertEquals(profile.uuid, AppInjection.injection.direct.instance<LoadingStateSource>().currentProfile.value?.uuid)
        val live = runBlocking { AppInjection.injection.direct.instance<CategoriesResolver>().fetch(CategoryType.Live, profile, false) }
        assertTrue(live.isNotEmpty())

        // The playlist's first download is WorkManager work, started 2 s after it is queued.
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // The unique work name is derived from the profile, so the lookup finds only this
        // playlist's first download.
        fun download() = work.getWorkInfosForUniqueWork(SyncTask.DownloadInitialData(profile).name).get().single()
        // Advances the clock, not just the looper, because the work is queued with a delay.
        idleClockUntil { download().state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, download().state)
        val channels = runBlocking { AppInjection.injection.direct.instance<ChannelResolver>().localRepository.findRecentlyAdded(null) }
        // The names are sorted because only the set of stored channels is under test, and
        // mapNotNull drops unnamed channels.
        assertEquals(listOf("Kids One", "News One", "News Two", "Sport One"), channels.mapNotNull { it.name }.sorted())
    }
}
