/*
 * Runs the cloud upload workers against a stub Xtream panel and a stub cloud sync backend, then
 * reads back the JSON the backend stored for the signed-in user. Each test builds a fresh app
 * graph, signs into a test account and links one playlist profile to that account's uid. It then
 * sets up favourites or a group and either calls doWork on a hand-built worker or lets WorkManager
 * run the upload the UI queues. Realm is emptied and SyncPreferences points at the stub backend
 * before every test, so the workers only see the playlist the test stores and post only to this
 * stub.
 */
package com.solsanor.iptv.utils.work

import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.di.AppInjection
import app.media.model.Credentials
import app.media.model.EpgSettings
import app.media.model.Profile
import app.media.model.SyncState
import app.realm.RealmDatabase
import app.vod.resolvers.ServerRepository
import auth.AuthResolver
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import com.solsanor.iptv.utils.EmailPasswordAuthRequest
import fr.selleren.domain.entities.Server
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.utils.toContentId
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import network.ServerProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.SyncPreferences
import stubs.cloudsync.CloudSyncServer
import stubs.xtream.XtreamPanelServer
import app.nav.NavPath
import app.media.model.ChannelGroup
import app.media.model.GroupId
import com.solsanor.iptv.scenes.live_tv.fragments.ChannelDetailsDialog
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.withContext
import testing.idleClockUntil
import testing.idleUntil
import testing.livePlaylist
import testing.openLiveTv
import testing.startAppGraph
import testing.startLauncher
import testing.startWorkManager
import testing.storedChannel
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.time.Duration.Companion.hours

/**
 * The cloud upload workers: a group's channels go up with their removed flag; a favourite of a playlist linked to the signed-in account reaches the cloud sync backend,
 * also when it is added in the app (the channel details dialog queues the upload).
 */
@RunWith(RobolectricTestRunner::class)
class UploadFavoritesWorkerTest {
    /**
     * Stub panel serving the playlist; stopped after every test in stop().
     */
    private val panel = XtreamPanelServer()
    /**
     * Started in start() on a free port, which the backend URL below is built from.
     */
    private val cloud = CloudSyncServer()

    @Before
    fun start() {
        startAppGraph()
        FirebaseAuth.resetForTest()
        // The in-memory Realm outlives a test, so it is emptied here; the later
        // fetchServers().single() calls need exactly one stored profile.
        AppInjection.injection.direct.instance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
        AppInjection.injection.direct.instance<SyncPreferences>().backendUrl = "http://127.0.0.1:${cloud.start(0)}/"
    }

    @After
    fun stop() {
        panel.stop()
        cloud.stop()
    }

    /**
     * Built outside WorkManager: doWork is called directly and runs on the test's own coroutine.
     */
    private fun worker() = UploadFavoritesWorker(RuntimeEnvironment.getApplication(), params())

    /**
     * Random id and empty input data; the progress and foreground updaters throw, so a worker that
     * reports progress or asks to run in the foreground fails the test.
     */
    private fun params() = WorkerParameters(
            UUID.randomUUID(), workDataOf(), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("no progress is reported") },
            ForegroundUpdater { _, _, _ -> error("the upload runs in the background") },
        )

    @Test
    fun uploadsTheFavouriteChannelsOfLinkedPlaylists() = runBlocking {
        // The returned uid is both what the profile is linked to and the key cloud.user reads the
        // stored document by.
        val uid = FirebaseAuth.addAccountForTest("ann@example.com", "pass-word")
        AppInjection.injection.direct.instance<AuthResolver>()
            .authenticate(EmailPasswordAuthRequest(Credentials("ann@example.com", "pass-word")))
        val servers: ServerRepository = AppInjection.injection.direct.instance()
        // The account points at the stub panel on the port it just bound.
        val account = servers.attachServer(Credentials("alice", "secret"), Server("127.0.0.1", panel.start(0), ServerProtocol.HTTP))
        // Linked to the uid with channel sync on; the favourite below belongs to this playlist, so
        // the worker has it to upload.
        servers.saveServer(
            Profile(
                uuid = "uuid-home", id = 0, syncData = SyncState.LinkedToAccount(uid, Instant.fromEpochMilliseconds(0)),
                name = "Home", hasSeenOnBoarding = true, account = account, lastSyncDate = Instant.fromEpochMilliseconds(0),
                syncInterval = 12.hours, isEpgSyncEnabled = false, isChannelsSyncEnabled = true, isMoviesSyncEnabled = false,
                isSeriesSyncEnabled = false, epgSettings = EpgSettings(false, false, null, 0.hours, 3),
            )
        )
        // Read back from the repository, so toContentId below is computed against the profile as
        // stored.
        val profile = servers.fetchServers().single()
        val channels: ChannelResolver = AppInjection.injection.direct.instance()
        // Downloads the panel's playlist and imports it, so "News One" exists as a local channel
        // that can be made a favourite.
        channels.source.importFile(channels.source.download(profile, profile.account), profile)
        val favourite = channels.localRepository.findRecentlyAdded(null).first { it.name == "News One" }
        channels.localRepository.addFavorites(setOf(favourite.id))

        worker().doWork()

        // single() fails the test unless exactly one favourite was uploaded.
        val stored = JsonParser.parseString(cloud.user(uid)).asJsonObject.getAsJsonArray("favorites").single().asJsonObject
        // Expected and stored values are listed in the same order: playlist uuid, type, content
        // id, favourite flag.
        assertEquals(listOf("uuid-home", "Channel", favourite.id.toContentId(profile), true),
            listOf(stored["playlist"].asString, stored["type"].asString, stored["contentId"].asLong, stored["isFavorite"].asBoolean))
    }

    @Test
    fun aFavouriteAddedInTheAppIsUploaded() {
        livePlaylist(panel)
        // Without WorkManager running, the upload the dialog queues would never run.
        startWorkManager()
        val uid = FirebaseAuth.addAccountForTest("ann@example.com", "pass-word")
        runBlocking {
            AppInjection.injection.direct.instance<AuthResolver>()
                .authenticate(EmailPasswordAuthRequest(Credentials("ann@example.com", "pass-word")))
            val servers: ServerRepository = AppInjection.injection.direct.instance()
            // Linked as the cloud sync settings link it, without queueing the playlist's sync.
            withContext(CoroutineName("dont_cancel_work")) {
                servers.updateProfile(servers.fetchServers().single().copy(syncData = SyncState.LinkedToAccount(uid, Instant.fromEpochMilliseconds(0))), false)
            }
        }
        val host = startLauncher().openLiveTv("News Two")
        // Opens the details dialog by navigating to its route with the stored channel's id.
        host.navController.navigate(NavPath.ChannelDetails(storedChannel("News Two").id, null).pathText)
        val dialog = { host.childFragmentManager.fragments.filterIsInstance<ChannelDetailsDialog>().firstOrNull() }
        // The dialog and its binding exist only after the main looper has run, so the click waits
        // until its title shows the channel.
        idleUntil { dialog()?.binding?.title?.text?.toString() == "News Two" }
        // The click that queues the upload for this channel.
        dialog()!!.binding!!.quinaryAction.performClick()

        // The upload is queued with the workers' delay, which the main looper's clock times.
        idleClockUntil(30) { cloud.user(uid)?.contains("favorites\":[{") == true }
        val stored = JsonParser.parseString(cloud.user(uid)).asJsonObject.getAsJsonArray("favorites").single().asJsonObject
        // Only the type and the flag are compared; the playlist uuid and content id are not
        // checked here.
        assertEquals(listOf("Channel", true), listOf(stored["type"].asString, stored["isFavorite"].asBoolean))
    }

    @Test
    fun anUploadedGroupMarksOnlyItsRemovedChannelsAsRemoved() = runBlocking {
        livePlaylist(panel)
        val uid = FirebaseAuth.addAccountForTest("ann@example.com", "pass-word")
        AppInjection.injection.direct.instance<AuthResolver>()
            .authenticate(EmailPasswordAuthRequest(Credentials("ann@example.com", "pass-word")))
        val servers: ServerRepository = AppInjection.injection.direct.instance()
        val profile = servers.fetchServers().single().copy(syncData = SyncState.LinkedToAccount(uid, Instant.fromEpochMilliseconds(0)))
        withContext(CoroutineName("dont_cancel_work")) { servers.updateProfile(profile, false) }
        val channels: ChannelResolver = AppInjection.injection.direct.instance()
        val group = GroupId.GroupUUID("group-evening")
        // A group with a fixed uuid, so its items can be added and removed by that value.
        channels.save(ChannelGroup(group, "Evening", kotlinx.datetime.Clock.System.now(), false))
        listOf("News One", "News Two").forEach { channels.addToGroup(group.value, storedChannel(it)) }
        // "News Two" is removed after being added, so the group keeps it with its removed flag set
        // while "News One" stays plain.
        channels.removeFromGroup(group.value, storedChannel("News Two"))

        // Same hand-built parameters as the favourites worker, run directly.
        UploadGroupsWorker(RuntimeEnvironment.getApplication(), params()).doWork()

        // single() requires exactly one uploaded group; its items carry each channel's content id
        // and removed flag.
        val items = JsonParser.parseString(cloud.user(uid)).asJsonObject.getAsJsonArray("groups").single().asJsonObject.getAsJsonArray("items")
        // Compared as sets, so the order of the uploaded items doesn't matter: "News One" to false
        // and "News Two" to true, each by its content id.
        assertEquals(listOf("News One" to false, "News Two" to true).map { (name, removed) -> storedChannel(name).id.toContentId(profile) to removed }.toSet(),
            items.map { it.asJsonObject.let { item -> item["id"].asLong to item["isRemoved"].asBoolean } }.toSet())
    }
}
