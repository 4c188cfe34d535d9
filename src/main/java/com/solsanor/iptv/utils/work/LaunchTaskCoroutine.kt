/*
 * Turns one SyncTask into WorkManager requests through the workManager held by the
 * AndroidWorkManager passed in. The class is itself a suspending function of a CoroutineScope, so
 * a caller runs it by invoking it. invoke branches on the task's subtype and awaits each
 * WorkManager operation in turn. For each handled subtype the task's name serves as both the
 * unique work name and the request tag. Work already registered under that name is cancelled
 * before the new request is enqueued with REPLACE, except that an initial sync already queued or
 * running is left alone.
 */
package com.solsanor.iptv.utils.work

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.await
import androidx.work.workDataOf
import app.core.Logger2
import app.core.ContinueWatchingStore.SyncTask
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Clock

/**
 * keepExisting only affects the four upload subtypes that have a delay branch: when it is false
 * their requests get an initial delay, and when it is true they are enqueued without one.
 */
class LaunchTaskCoroutine(
    private val task: SyncTask,
    private val manager: AndroidWorkManager,
    private val keepExisting: Boolean,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each WorkManager call returns a future that is awaited here, so invoke suspends until every
     * lookup, cancel and enqueue has completed, one after another.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // This is logged before the branch, so it also appears for subtypes that fall into an else
        // and schedule nothing.
        Logger2.debug("WORK_MANAGER", "Launching task ${task.name}")

        try {
            when (task) {
                is SyncTask.DownloadEpg -> {
                    // The 30 second delay below means a burst of DownloadEpg tasks with the same
                    // name ends in one download, because each call cancels the pending request and
                    // starts the wait again.
                    val workName = task.name
                    // Always cancel EPG sync immediately ...
                    manager.workManager.getWorkInfosForUniqueWork(workName).await().orEmpty().forEach {
                        manager.workManager.cancelWorkById(it.id).await()
                    }
                    // ... and then re-enqueue it after delay
                    manager.workManager.enqueueUniqueWork(
                        workName,
                        ExistingWorkPolicy.REPLACE,
                        OneTimeWorkRequestBuilder<DownloadEpgTask>()
                            .addTag(workName)
                            .setInitialDelay(30, TimeUnit.SECONDS)
                            .setInputData(workDataOf("profile_id" to task.profile.id))
                            .build()
                    ).await()
                }
                is SyncTask.SynchronizeProfile -> {
                    val uniqueWorkName = task.name
                    // Always cancel profile sync immediately ...
                    manager.workManager.getWorkInfosForUniqueWork(uniqueWorkName).await().orEmpty().forEach {
                        manager.workManager.cancelWorkById(it.id).await()
                    }
                    // ... and then re-enqueue after delay
                    val now = Clock.System.now()
                    // The next sync is due one interval after the last one. For example, a last
                    // sync at 12:00 with a 60 minute interval gives 13:00.
                    val nextSyncDate = task.profile.lastSyncDate + task.profile.syncInterval
                    // This keeps the first run at least ten minutes away. With now at 12:30 it
                    // stays at 13:00, but with now at 12:55 it becomes 13:05, and an overdue sync
                    // also waits ten minutes.
                    val firstSyncDate = maxOf(nextSyncDate, now + 10.minutes)
                    Logger2.debug("WORK_MANAGER", "WORK SYNC PROFILE IS SCHEDULED FOR $firstSyncDate")
                    // The delay is the gap from now to firstSyncDate, for example 30 minutes in
                    // the 12:30 case. inWholeMinutes below drops any leftover seconds.
                    val firstSync = if (firstSyncDate <= now) 2.minutes else firstSyncDate - now
                    // The repeat period is the sync interval in whole minutes, so a 90 minute
                    // interval gives 90. WorkManager raises periods below its 15 minute minimum to
                    // that minimum.
                    val period = task.profile.syncInterval.inWholeMinutes
                    // With linear backoff, a failed run is retried after 5 minutes times the
                    // attempt count, so the waits are 5, then 10, then 15 minutes.
                    manager.workManager.enqueueUniquePeriodicWork(
                        uniqueWorkName,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        PeriodicWorkRequestBuilder<SynchronizeProfileTask>(period, TimeUnit.MINUTES)
                            .setInitialDelay(firstSync.inWholeMinutes, TimeUnit.MINUTES)
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
                            .addTag(uniqueWorkName)
                            .setInputData(workDataOf("profile_id" to task.profile.id))
                            .build()
                    ).await()
                }
                is SyncTask.InitialSync -> {
                    val workName = task.name
                    // A single snapshot of the entries serves both the busy check and the cancels
                    // that follow.
                    val workInfos = manager.workManager.getWorkInfosForUniqueWork(workName).await().orEmpty()
                    // Nothing to do while the initial sync is already enqueued or running
                    if (workInfos.any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING }) {
                        return
                    }
                    // This is only reached when no entry is enqueued or running, so these cancels
                    // affect only entries in other states before a fresh request is enqueued with
                    // a 2 second delay.
                    workInfos.forEach {
                        manager.workManager.cancelWorkById(it.id).await()
                    }
                    // The profile id travels as input under the "profile_id" key, the same key
                    // used by the EPG and profile sync branches.
                    manager.workManager.beginUniqueWork(
                        workName,
                        ExistingWorkPolicy.REPLACE,
                        OneTimeWorkRequestBuilder<InitialSyncWorker>()
                            .addTag(workName)
                            .setInitialDelay(2, TimeUnit.SECONDS)
                            .setInputData(workDataOf("profile_id" to task.profile.id))
                            .build()
                    ).enqueue().await()
                }
                is SyncTask.Upload -> {
                    val workName = task.name
                    // Any earlier upload under the same name is cancelled first, so only the
                    // request built below remains for that name.
                    manager.workManager.getWorkInfosForUniqueWork(workName).await().orEmpty().forEach {
                        manager.workManager.cancelWorkById(it.id).await()
                    }
                    // The nested when picks the worker class. DeletePlaylist and UploadPlaylist
                    // pass the task's uuid, while the other upload requests carry empty input or
                    // none.
                    when (task) {
                        is SyncTask.Upload.DeletePlaylist -> {
                            val request = OneTimeWorkRequestBuilder<DeletePlaylistWorker>()
                                .addTag(workName)
                            // A delete is never delayed, whatever keepExisting holds, and so it
                            // starts as soon as WorkManager runs it.
                            manager.workManager.beginUniqueWork(
                                workName,
                                ExistingWorkPolicy.REPLACE,
                                request.setInputData(workDataOf("uuid" to task.uuid)).build()
                            ).enqueue().await()
                        }
                        is SyncTask.Upload.UploadFavorites -> {
                            var request = OneTimeWorkRequestBuilder<UploadFavoritesWorker>()
                                .addTag(workName)
                            // When keepExisting is false, the start is held back by
                            // AndroidWorkManager.workerDelay. Calls that arrive in quick
                            // succession keep cancelling and re-arming that delay, so they end in
                            // a single upload.
                            if (!keepExisting) {
                                request = request.setInitialDelay(
                                    AndroidWorkManager.workerDelay,
                                    AndroidWorkManager.workerDelayUnit
                                )
                            }
                            manager.workManager.beginUniqueWork(
                                workName,
                                ExistingWorkPolicy.REPLACE,
                                request.setInputData(workDataOf()).build()
                            ).enqueue().await()
                        }
                        is SyncTask.Upload.UploadGroups -> {
                            var request = OneTimeWorkRequestBuilder<UploadGroupsWorker>()
                                .addTag(workName)
                            if (!keepExisting) {
                                request = request.setInitialDelay(
                                    AndroidWorkManager.workerDelay,
                                    AndroidWorkManager.workerDelayUnit
                                )
                            }
                            manager.workManager.beginUniqueWork(
                                workName,
                                ExistingWorkPolicy.REPLACE,
                                request.build()
                            ).enqueue().await()
                        }
                        is SyncTask.Upload.UploadPlayback -> {
                            var request = OneTimeWorkRequestBuilder<UploadPlaybackWorker>()
                                .addTag(workName)
                            if (!keepExisting) {
                                request = request.setInitialDelay(
                                    AndroidWorkManager.workerDelay,
                                    AndroidWorkManager.workerDelayUnit
                                )
                            }
                            manager.workManager.beginUniqueWork(
                                workName,
                                ExistingWorkPolicy.REPLACE,
                                request.setInputData(workDataOf()).build()
                            ).enqueue().await()
                        }
                        is SyncTask.Upload.UploadPlaylist -> {
                            var request = OneTimeWorkRequestBuilder<UploadPlaylistWorker>()
                                .addTag(workName)
                            if (!keepExisting) {
                                request = request.setInitialDelay(
                                    AndroidWorkManager.workerDelay,
                                    TimeUnit.SECONDS
                                )
                            }
                            // The uuid is passed under the "uuid" key, the same key used by the
                            // delete branch.
                            manager.workManager.beginUniqueWork(
                                workName,
                                ExistingWorkPolicy.REPLACE,
                                request.setInputData(workDataOf("uuid" to task.uuid)).build()
                            ).enqueue().await()
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Every failure, including a failed await, is logged and swallowed, so callers never
            // see an exception from scheduling. Coroutine cancellation is rethrown above.
            Logger2.error("REPORT", throwable = e)
        }
    }
}
