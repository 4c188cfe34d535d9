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
import testing.startCleanGraph
import java.util.UUID
import java.util.concurrent.Executors

/** Job 49: the periodic refresh (SynchronizeProfileTask) downloads the selected playlist's lists again and stamps it. */
@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun refreshesTheSelectedPlaylistFromThePanel() = runBlocking {
        startCleanGraph()
        val profile = savedPlaylist(panel.start(0), live = true)
        AppInjection.injection.direct.instance<LoadingStateSource>().loading.value = profile
        val worker = SynchronizeProfileTask(
            RuntimeEnvironment.getApplication(),
            WorkerParameters(
                UUID.randomUUID(), workDataOf("profile_id" to profile.id), listOf("SYNC_FOR_PROFILE_${profile.id}"),
                WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(),
                WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), WorkerFactory.getDefaultWorkerFactory(),
                ProgressUpdater { _, _, _ -> error("no progress is reported") },
                ForegroundUpdater { _, _, _ -> error("the refresh runs in the background") },
            ),
        )

        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        val channels = AppInjection.injection.direct.instance<ChannelResolver>().localRepository.findRecentlyAdded(null)
        assertTrue(channels.any { it.name == "News One" })
        val refreshed = AppInjection.injection.direct.instance<ServerRepository>().fetchServers().single()
        assertTrue(refreshed.lastSyncDate > profile.lastSyncDate)
    }
}
