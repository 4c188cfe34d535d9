/*
 * Saves two profiles built on the same stub panel account and checks the ids the repository gives
 * them. Each test rebuilds the graph, empties Realm so profiles from earlier tests don't hold ids,
 * and starts the panel on a free port that profileOf attaches the account to.
 */
package fr.selleren.domain.resolvers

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
import testing.startAppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import stubs.xtream.XtreamPanelServer
import kotlin.time.Duration.Companion.hours

/** Storing a typed Xtream playlist: each new playlist takes the lowest free id. */
@RunWith(RobolectricTestRunner::class)
class ProfileResolverAdapterTest {
    private val panel = XtreamPanelServer()
    /**
     * Port the panel bound in start(); profileOf builds each account against it.
     */
    private var port = 0
    private lateinit var servers: ServerRepository

    @Before
    fun start() {
        startAppGraph()
        servers = AppInjection.injection.direct.instance()
        // The in-memory Realm outlives a test, as Realm's files outlive the app on a device.
        AppInjection.injection.direct.instance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
        port = panel.start(0)
    }

    @After
    fun stop() = panel.stop()

    /**
     * Every profile is built with id 0; the stored id comes from saveServer, which the test
     * expects to give 0 and then 1.
     */
    private fun profileOf(name: String) = runBlocking {
        val account = servers.attachServer(Credentials("alice", "secret"), Server("127.0.0.1", port, ServerProtocol.HTTP))
        Profile(
            uuid = "uuid-$name", id = 0, syncData = SyncState.NotLinked, name = name, hasSeenOnBoarding = false,
            account = account, lastSyncDate = Instant.fromEpochMilliseconds(0), syncInterval = 12.hours,
            isEpgSyncEnabled = true, isChannelsSyncEnabled = true, isMoviesSyncEnabled = false,
            isSeriesSyncEnabled = true, epgSettings = EpgSettings(false, false, null, 0.hours, 3),
        )
    }

    @Test
    fun eachNewPlaylistTakesTheLowestFreeId() = runBlocking {
        servers.saveServer(profileOf("First"))
        servers.saveServer(profileOf("Second"))

        // Sorted by id so the check doesn't rest on fetchServers' order; with an empty store
        // "First" takes 0 and "Second" takes 1.
        assertEquals(listOf(0L to "First", 1L to "Second"), servers.fetchServers().map { it.id to it.name }.sortedBy { it.first })
    }
}
