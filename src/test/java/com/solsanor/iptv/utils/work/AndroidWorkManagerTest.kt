/*
 * Tests the one-time start migration run by ContinueWatchingStore.syncNow. Before each test the
 * app graph starts and the main Realm database is emptied, and after it the stub panel stops. With
 * one saved playlist and the migrated flag unset, syncNow must set the flag and leave exactly one
 * ENQUEUED work under that playlist's unique work name.
 */
package com.solsanor.iptv.utils.work

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.AppPreferences
import app.core.ContinueWatchingStore
import app.di.AppInjection
import app.media.model.Credentials
import app.media.model.EpgSettings
import app.media.model.Profile
import app.media.model.SyncState
import app.realm.RealmDatabase
import app.vod.resolvers.ServerRepository
import fr.selleren.domain.entities.Server
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import network.ServerProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.xtream.XtreamPanelServer
import testing.startAppGraph
import kotlin.time.Duration.Companion.hours

/** The one-time migration of the start: the splash's syncNow cancels all work, queues each playlist's refresh once and sets its flag. */
@RunWith(RobolectricTestRunner::class)
class AndroidWorkManagerTest {
    private val panel = XtreamPanelServer()

    @Before
    fun start() {
        startAppGraph()
        // Emptying the main database makes fetchServers().single() see only the playlist this test
        // saves.
        AppInjection.injection.direct.instance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
    }

    @After
    fun stop() = panel.stop()

    @Test
    fun theFirstStartQueuesEachPlaylistsRefreshOnce() = runBlocking {
        val servers: ServerRepository = AppInjection.injection.direct.instance()
        // panel.start(0) returns the port the stub listens on, and that port becomes the server's
        // port.
        val account = servers.attachServer(Credentials("alice", "secret"), Server("127.0.0.1", panel.start(0), ServerProtocol.HTTP))
        // Only channel sync is on, and the last sync date is the epoch. The id given here is 0, so
        // the stored id is read back on the next line.
        servers.saveServer(
            Profile(
                uuid = "uuid-home", id = 0, syncData = SyncState.NotLinked, name = "Home", hasSeenOnBoarding = true,
                account = account, lastSyncDate = Instant.fromEpochMilliseconds(0), syncInterval = 12.hours,
                isEpgSyncEnabled = false, isChannelsSyncEnabled = true, isMoviesSyncEnabled = false,
                isSeriesSyncEnabled = false, epgSettings = EpgSettings(false, false, null, 0.hours, 3),
            )
        )
        // single() fails if anything other than exactly one playlist is stored.
        val profile = servers.fetchServers().single()
        val preferences: AppPreferences = AppInjection.injection.direct.instance()
        // Precondition: the migration has not yet run.
        assertTrue(!preferences.migrated)

        AppInjection.injection.direct.instance<ContinueWatchingStore>().syncNow()

        // The flag is already set when syncNow returns, with no waiting.
        assertTrue(preferences.migrated)
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        var infos = emptyList<WorkInfo>()
        // This polls up to 50 times and sleeps 100 ms only while nothing is found, about 5 seconds
        // at most. The loop does not break, so after work appears the remaining passes re-read it
        // without sleeping.
        repeat(50) {
            // The unique work name is SYNC_FOR_PROFILE_ followed by the stored profile id, the
            // same tag SyncWorkerTest gives its worker.
            infos = work.getWorkInfosForUniqueWork("SYNC_FOR_PROFILE_${profile.id}").get()
            if (infos.isEmpty()) Thread.sleep(100)
        }
        // One entry in the ENQUEUED state means the refresh was queued once and has neither run
        // nor been doubled.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), infos.map { it.state })
    }
}
