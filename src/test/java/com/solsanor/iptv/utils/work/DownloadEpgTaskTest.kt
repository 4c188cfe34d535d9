/*
 * Tests the guide download worker. Before each test the app graph starts and both the main and epg
 * Realm databases are emptied, and afterwards the panel stops. playlist() starts the panel, saves
 * a profile whose guide settings are built from the panel's port, and imports its channels. Each
 * test then calls downloadEpgTask(profile.id).doWork() directly and checks the worker's result or
 * the programmes EpgResolver returns per channel.
 */
package com.solsanor.iptv.utils.work

import androidx.work.ListenableWorker
import app.di.AppInjection
import app.media.model.Credentials
import app.media.model.EpgSettings
import app.media.model.Profile
import app.media.model.SyncState
import app.realm.RealmDatabase
import app.vod.resolvers.ServerRepository
import fr.selleren.domain.entities.Server
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.EpgResolver
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import network.ServerProtocol
import testing.downloadEpgTask
import testing.startAppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import stubs.xtream.XtreamPanelServer
import kotlin.time.Duration.Companion.hours

/** The guide download: the worker fetches the panel's XMLTV, or the playlist's own gzip guide, and stores each channel's programmes. */
@RunWith(RobolectricTestRunner::class)
class DownloadEpgTaskTest {
    private val panel = XtreamPanelServer()

    @Before
    fun start() {
        startAppGraph()
        AppInjection.injection.direct.instance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
        // Programmes live in the separate epg database, so it is emptied too, or a previous test's
        // guide could show up.
        AppInjection.injection.direct.instance<RealmDatabase>().epgDatabase.executeTransaction { it.deleteAll() }
    }

    @After
    fun stop() = panel.stop()

    /** A playlist on the stub panel, stored as the app stores it, with its channels imported as the sync does. */
    private fun playlist(epg: (port: Int) -> EpgSettings = { EpgSettings(false, false, null, 0.hours, 3) }): Profile = runBlocking {
        // The port is known only once the panel starts, so the guide settings are built as a
        // function of it.
        val port = panel.start(0)
        val servers: ServerRepository = AppInjection.injection.direct.instance()
        val account = servers.attachServer(Credentials("alice", "secret"), Server("127.0.0.1", port, ServerProtocol.HTTP))
        // Guide and channel sync are on, while film and series sync are off.
        servers.saveServer(
            Profile(
                uuid = "uuid-home", id = 0, syncData = SyncState.NotLinked, name = "Home", hasSeenOnBoarding = true,
                account = account, lastSyncDate = Instant.fromEpochMilliseconds(0), syncInterval = 12.hours,
                isEpgSyncEnabled = true, isChannelsSyncEnabled = true, isMoviesSyncEnabled = false,
                isSeriesSyncEnabled = false, epgSettings = epg(port),
            )
        )
        // The profile is read back so that its stored id, not the 0 given above, is passed to the
        // worker.
        val profile = servers.fetchServers().single()
        val channels: ChannelResolver = AppInjection.injection.direct.instance()
        // The channels are downloaded and imported first, so the worker has stored channels to
        // attach programmes to.
        channels.source.importFile(channels.source.download(profile, profile.account), profile)
        // The stored profile is the value runBlocking returns.
        profile
    }

    @Test
    fun storesTheProgrammesOfEachChannelWithAGuide() = runBlocking {
        val profile = playlist()

        assertEquals(ListenableWorker.Result.success(), downloadEpgTask(profile.id).doWork())

        // findRecentlyAdded(null) lists the stored channels, and resolve returns a map from each
        // channel to its programmes.
        val channels = AppInjection.injection.direct.instance<ChannelResolver>().localRepository.findRecentlyAdded(null)
        val guide = AppInjection.injection.direct.instance<EpgResolver>().resolve(channels)
        // The map is keyed by channel name, so two channels with the same name would keep only the
        // last one's programmes.
        val titles = guide.entries.associate { (channel, programmes) -> channel.name to programmes.map { it.name } }
        // The expected list is compared in order, so programmes must come back in that sequence.
        assertEquals(listOf("Early News", "Weather Hour", "Morning News", "News Now", "Debate", "Late News"), titles["News One"])
        // World Report appears twice because the guide has two separate programmes of that name,
        // and the list keeps both.
        assertEquals(listOf("World Report", "Business Today", "World Report"), titles["News Two"])
        // A channel without a guide id gets no programmes.
        assertEquals(emptyList<String>(), titles["Kids One"].orEmpty())
    }

    @Test
    fun aCustomGzipGuideIsImported() = runBlocking {
        // The playlist's own guide URL, a gzip XMLTV file.
        val profile = playlist { port -> EpgSettings(true, true, "http://127.0.0.1:$port/epg.xml.gz", 0.hours, 3) }

        assertEquals(ListenableWorker.Result.success(), downloadEpgTask(profile.id).doWork())

        val channels = AppInjection.injection.direct.instance<ChannelResolver>().localRepository.findRecentlyAdded(null)
        val guide = AppInjection.injection.direct.instance<EpgResolver>().resolve(channels)
        assertEquals(listOf("World Report", "Business Today", "World Report"), guide.entries.single { it.key.name == "News Two" }.value.map { it.name })
        // Only one request path contains "xml", the custom gzip one, so no other XML guide was
        // requested.
        assertEquals(listOf("/epg.xml.gz"), panel.requests.filter { "xml" in it })
    }

    @Test
    fun aPanelThatRefusesTheGuideFailsTheWork() = runBlocking {
        val profile = playlist()
        // The panel stops after the channels are stored, so only the guide download cannot reach
        // it. The worker reports this as Result.failure, not as an exception.
        panel.stop()

        assertEquals(ListenableWorker.Result.failure(), downloadEpgTask(profile.id).doWork())
    }

    @Test
    fun anUnknownPlaylistIsRejected() {
        playlist()
        // A playlist is stored, but 42 is used as an id it does not have. The worker throws
        // NoSuchElementException rather than returning a failure.
        assertThrows(NoSuchElementException::class.java) { runBlocking { downloadEpgTask(42).doWork() } }
    }
}
