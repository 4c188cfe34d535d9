/*
 * Runs one playlist sync: it resets the four step statuses from their flags, fetches and stores
 * categories, then runs four child coroutines on the default dispatcher, each driving one status.
 * Once all of them are joined, the profile is written back with the current UTC time as its last
 * sync date. The refreshing state stays true for the whole run and is cleared both on success and
 * on any throw.
 */
package com.solsanor.iptv.scenes.settings.playlist

import app.core.Logger2
import com.solsanor.iptv.scenes.settings.updateServer
import di.injection
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.EpgResolver
import java.time.Clock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.media.model.Profile
import org.kodein.di.instance
import app.vod.resolvers.ServerRepository
import time.Timestamp

private suspend fun CoroutineScope.download(
    viewModel: RefreshPlaylistViewModel,
    playlist: Profile,
    forceRefresh: Boolean,
    refreshCategories: Boolean,
    refreshEpg: Boolean,
    refreshProfiles: Boolean,
): Profile {
    // Kodein delegate, resolved on first read, which is the updateServer call after the jobs
    // finish.
    val profileResolver: ServerRepository by injection.di.instance()
    return try {
        viewModel.refreshing.value = true

        // All four statuses are reset before any work, so no stale Done or Failed from an earlier
        // run is shown; a false flag gives Disabled.
        viewModel.downloadStatus.value =
            if (!forceRefresh) DownloadState.Disabled else DownloadState.Idle
        viewModel.parseStatus.value =
            if (!refreshCategories) DownloadState.Disabled else DownloadState.Idle
        viewModel.saveStatus.value =
            if (!refreshEpg) DownloadState.Disabled else DownloadState.Idle
        viewModel.verifyStatus.value =
            if (!refreshProfiles) DownloadState.Disabled else DownloadState.Idle

        val categoryResolver: CategoriesResolver by injection.di.instance()
        // Categories are always reloaded with force set, whatever the flags, and saved before any
        // job starts; if this throws, no job is launched.
        val categories = categoryResolver.defaultResolver.loadCategories(
            force = true,
            serverType = playlist.account
        )
        categoryResolver.defaultResolver.saveCategories(
            server = playlist,
            data = categories
        )
        // Launching on this@download makes each job a child of the enclosing scope, so joinAll
        // below waits for all four.
        val jobs = mutableListOf<Job>().apply {

            this.add(
                this@download.launch(Dispatchers.Default)
                {
                    downloadJobs1(
                        forceRefresh = forceRefresh,
                        viewModel = viewModel,
                        playlist = playlist,

                        )
                }
            )


            this.add(
                this@download.launch(Dispatchers.Default)
                {
                    downloadJobs2(
                        refreshCategories = refreshCategories,
                        forceRefresh = forceRefresh,
                        viewModel = viewModel,
                        playlist = playlist,
                    )
                }
            )
            this.add(
                this@download.launch(Dispatchers.Default)
                {
                    downloadJobs3(
                        refreshEpg = refreshEpg,
                        forceRefresh = forceRefresh,
                        refreshCategories = refreshCategories,
                        viewModel = viewModel,
                        playlist = playlist,
                    )
                }
            )

            this.add(
                this@download.launch(Dispatchers.Default)
                {
                    // With the flag off, the step returns at once and verifyStatus stays Disabled
                    // from the reset above.
                    if (!refreshProfiles) return@launch
                    // one extra delay per enabled earlier step
                    if (forceRefresh) delay(3000L)
                    if (refreshCategories) delay(3000L)
                    if (refreshEpg) delay(3000L)


                    // The start is timed, not chained to the other jobs: the wait is 3000 ms plus
                    // 3000 ms per enabled earlier flag, so with all flags on this step waits 12000
                    // ms no matter when the others finish.
                    delay(3000)
                    viewModel.verifyStatus.value = DownloadState.Downloading
                    // The step downloads the program guide for the playlist's account and imports
                    // it; runCatching turns any throwable into a result.
                    val result = runCatching {
                        val epgResolver: EpgResolver by injection.di.instance()
                        val programs = epgResolver.programResolver.downloadEpg(
                            playlist,
                            playlist.account
                        )
                        // The downloaded programs are deleted once the import ends, whether or not
                        // it succeeds; only the import count is kept.
                        val nb_epg = try {
                            epgResolver.programResolver.importEpg(programs, playlist)
                        } finally {
                            programs.delete()
                        }
                        System.gc()
                        nb_epg
                    }
                    // runCatching also catches cancellation, so it is rethrown here instead of
                    // being shown as a failed step.
                    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
                    viewModel.verifyStatus.value = if (result.isFailure) {
                        // Creating Failed logs the throwable from its init block.
                        DownloadState.Failed(result.exceptionOrNull()!!)
                    } else {
                        DownloadState.Done(result.getOrNull()?.toInt() ?: 0)
                    }
                }
            )

        }

        jobs.joinAll()


        viewModel.refreshing.value = false
        // The write-back uses a copy carrying the new sync date; the returned value is the
        // incoming playlist without it.
        val now = Clock.systemUTC().instant()
        val SERVER = playlist.copy(
            lastSyncDate = Timestamp(now)
        )
        profileResolver.updateServer(SERVER, false)
        playlist
    } catch (throwable: Throwable) {
        viewModel.refreshing.value = false
        Logger2.error(throwable = throwable)
        throw throwable
    }
}

/**
 * The sync dialog's call: its four switches, in step order (channels, movies, series, guide), run
 * as the steps above in a scope of their own.
 */
internal suspend fun download(
    stateHolder: RefreshPlaylistStateHolder,
    profile: Profile,
    replaceExisting: Boolean,
    includeHidden: Boolean,
    keepBackup: Boolean,
    skipEmptyGroups: Boolean,
): Profile = coroutineScope {
    download(
        viewModel = stateHolder,
        playlist = profile,
        forceRefresh = replaceExisting,
        refreshCategories = includeHidden,
        refreshEpg = keepBackup,
        refreshProfiles = skipEmptyGroups,
    )
}
