/*
 * Tests SynchronizeProfileTask, built directly with hand-made WorkerParameters. refresh() makes
 * the profile the loading one, runs doWork and returns its result. The first test refreshes a
 * playlist with channels, guide and series and checks each list and a newer sync date. The second
 * edits the panel's JSON between refreshes: a renamed channel replaces the old name, and once the
 * panel's password changes the work fails with a reason while the stored channels stay as they
 * were.
 */
package com.solsanor.iptv.utils.work

import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.di.AppInjection
import app.ui.LoadingStateSource
import app.vod.resolvers.ServerRepository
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
import stubs.xtream.XtreamPanelServer
import testing.savedPlaylist
import app.media.model.Profile
import app.realm.RealmDatabase
import fr.selleren.domain.resolvers.EpgResolver
import fr.selleren.domain.resolvers.FetchMode
import fr.selleren.domain.resolvers.SeriesResolver
import testing.startCleanGraph
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The periodic refresh (SynchronizeProfileTask) downloads the selected playlist's lists again and stamps it;
 * a later refresh takes the panel's changes, and a refused login fails the work and leaves the stored lists.
 */
@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    /** The refresh of [profile] as WorkManager runs it (the selected playlist's work). */
    private fun refresh(profile: Profile): ListenableWorker.Result = runBlocking {
        // The profile becomes the loading value before the worker runs.
        AppInjection.injection.direct.instance<LoadingStateSource>().loading.value = profile
        // The input data carries profile_id, and the tag is the profile's unique work name. The
        // progress and foreground updaters throw through error(), so the test fails if the worker
        // reports progress or asks to run in the foreground.
        SynchronizeProfileTask(
            RuntimeEnvironment.getApplication(),
            WorkerParameters(
                UUID.randomUUID(), workDataOf("profile_id" to profile.id), listOf("SYNC_FOR_PROFILE_${profile.id}"),
                WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(),
                WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), WorkerFactory.getDefaultWorkerFactory(),
                ProgressUpdater { _, _, _ -> error("no progress is reported") },
                ForegroundUpdater { _, _, _ -> error("the refresh runs in the background") },
            ),
        ).doWork()
    }

    private fun channelNames() = runBlocking {
        // findRecentlyAdded(null) returns the stored channels, of which only the names are kept.
        AppInjection.injection.direct.instance<ChannelResolver>().localRepository.findRecentlyAdded(null).map { it.name }
    }

    @Test
    fun refreshesTheSelectedPlaylistFromThePanel() = runBlocking {
        startCleanGraph()
        // The epg database is emptied so the guide check below sees only this refresh's
        // programmes.
        AppInjection.injection.direct.instance<RealmDatabase>().epgDatabase.executeTransaction { it.deleteAll() }
        // Channels, guide and series are all enabled for this playlist.
        val profile = savedPlaylist(panel.start(0), live = true, epg = true, series = true)

        assertEquals(ListenableWorker.Result.success(), refresh(profile))

        assertTrue("News One" in channelNames())
        val refreshed = AppInjection.injection.direct.instance<ServerRepository>().fetchServers().single()
        // The stored profile must carry a later sync date than the one saved before the refresh.
        assertTrue(refreshed.lastSyncDate > profile.lastSyncDate)
        // Series and programmes come in the same refresh.
        val series = AppInjection.injection.direct.instance<SeriesResolver>().latest(null, FetchMode.DEFAULT)
        // The series names are compared as a set, so their order does not matter.
        assertEquals(setOf("Series A", "Series B"), series.map { it.name }.toSet())
        val channels = AppInjection.injection.direct.instance<ChannelResolver>().localRepository.findRecentlyAdded(null)
        val guide = AppInjection.injection.direct.instance<EpgResolver>().resolve(channels)
        assertEquals(listOf("World Report", "Business Today", "World Report"),
            guide.entries.single { it.key.name == "News Two" }.value.map { it.name })
    }

    @Test
    fun aSecondRefreshTakesThePanelsChangesAndARefusedLoginKeepsThem() {
        startCleanGraph()
        // Only channels are enabled here, so each refresh reloads just the channel list.
        val profile = savedPlaylist(panel.start(0), live = true)
        assertEquals(ListenableWorker.Result.success(), refresh(profile))

        // edit changes the panel's JSON in place and renames the first channel to "News One HD".
        panel.edit { it.getAsJsonArray("channels")[0].asJsonObject.addProperty("name", "News One HD") }
        assertEquals(ListenableWorker.Result.success(), refresh(profile))
        val changed = channelNames()
        // Both checks together show the refresh replaced the channel rather than adding a second
        // one.
        assertTrue("News One HD" in changed && "News One" !in changed)

        // The panel's owner changes the password: the panel answers auth 0 to the stored one.
        panel.edit { it.getAsJsonObject("account").addProperty("password", "changed") }
        // The same profile is refreshed, but its stored password no longer matches the panel's.
        val refused = refresh(profile)

        // A refused login comes back as a Failure result rather than an exception.
        assertTrue(refused is ListenableWorker.Result.Failure)
        // The failure's output data carries a "reason" string.
        assertTrue(refused.outputData.getString("reason") != null)
        // The list must equal the one after the second refresh, names and order, so the failed
        // refresh removed and changed nothing.
        assertEquals(changed, channelNames())
    }
}
