/*
 * Turns app lifecycle and profile events into WorkManager requests, all of which go through
 * dispatch, which queues each one on AppScope.instance without waiting. Deleting a profile cancels
 * its unique works by request name before any delete request is dispatched. The one-time migration
 * clears all work, then requeues a profile sync per server. observeSyncWorkInfos exposes the sync
 * workers' states as a flow.
 */
package com.solsanor.iptv.utils.work

import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.await
import app.core.AppPreferences
import app.core.Logger2
import core.WorkScheduler
import app.core.ContinueWatchingStore.SyncTask
import app.vod.resolvers.ServerRepository
import di.inject
import app.work.flow.WorkListFlow
import app.work.flow.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.media.model.Profile
import app.media.model.SyncState
import app.ui.AppScope
import java.util.concurrent.TimeUnit

class AndroidWorkManager : WorkScheduler {
  internal val workManager: WorkManager by inject()

  override suspend fun migrateIfRequired() {
    try {
      val helper: AppPreferences by inject()

      // The flag is set only after every step below succeeds, so any failure is reported and the
      // whole migration runs again on the next call.
      if (helper.migrated) {
        return
      }

      Logger2.info("WORK_MANAGER", "Migration in progress")
      Logger2.info("WORK_MANAGER", "Cancelling all works")

      // Awaited so the old work is cancelled before any new request is dispatched.
      workManager.cancelAllWork().await()

      val resolver: ServerRepository by inject()

      resolver.servers().forEach {
        dispatch(SyncTask.SyncProfile(it), false)
      }

      helper.migrated = true
    } catch (e: Throwable) {
      Logger2.report("REPORT", throwable = e)
    }
  }

  override fun onAppResumed() {
    GlobalScope.launch(Dispatchers.IO, block = AndroidWorkManagerOnAppResumedClosure(this))
  }

  override suspend fun onProfileDeleted(profile: Profile, deleteData: Boolean) {
    val delete = deleteData

    val requests = listOf<WorkScheduler.Request>(
      SyncTask.SyncProfile(profile),
      SyncTask.DownloadInitialData(profile),
      SyncTask.DownloadEpg(profile),
      SyncTask.CloudSyncJob.UploadFavorites,
      SyncTask.CloudSyncJob.UploadPlaylist(profile.uuid),
      SyncTask.CloudSyncJob.UploadPlayback,
      SyncTask.CloudSyncJob.UploadGroups,
    )

    // Cancel every unique work that may belong to this profile
    requests
      .forEach {
        // Each cancel is guarded on its own, so one failure is reported and the remaining names
        // are still cancelled.
        try {
          workManager.cancelUniqueWork(it.name).await()
        } catch (t: Throwable) {
          Logger2.report("REPORT", throwable = t)
        }
      }

    // Runs after the cancels, so a queued playlist upload for this profile is dropped before its
    // delete request is dispatched.
    if (delete && profile.state is SyncState.LinkedToAccount) {
      dispatch(SyncTask.CloudSyncJob.DeletePlaylist(profile.uuid), false)
    }
  }

  override fun onProfileChanged(profile: Profile, syncNow: Boolean) {
    val now = syncNow

    // The playlist upload is queued before the profile request only when an immediate sync is asked
    // for on a linked profile.
    if (profile.state is SyncState.LinkedToAccount && now) {
      dispatch(SyncTask.CloudSyncJob.UploadPlaylist(profile.uuid), false)
    }

    dispatch(SyncTask.SyncProfile(profile), false)
  }

  override fun onAppPaused() {
    GlobalScope.launch(Dispatchers.IO) {
      val profileResolver: ServerRepository by inject()

      profileResolver
        .servers()
        .forEach { dispatch(SyncTask.SyncProfile(it), false) }
    }
  }

  /**
   * Returns at once and the request is enqueued later on an IO thread, so callers cannot assume it
   * is queued when this returns.
   */
  override fun dispatch(request: WorkScheduler.Request, replace: Boolean) {
    AppScope.instance.launch(Dispatchers.IO, block = LaunchTaskCoroutine(request, this, replace))
  }

  fun observeSyncWorkInfos(): WorkListFlow {
    // WorkManager tags each request with its worker class name, so these tags select the sync,
    // initial sync and EPG workers.
    val query = WorkQuery.Builder
      .fromTags(
        listOf(
          SyncWorker::class.java.name,
          InitialSyncWorker::class.java.name,
          DownloadEpgTask::class.java.name,
        ),
      )
      .build()

    return WorkListFlow(
      workManager
        .getWorkInfosLiveData(query)
        .asFlow(),
    )
  }

  companion object {
    /**
     * The upload delay below reuses these values, so it is 5 seconds.
     */
    val TIMEOUT = 5L
    val TIME_UNIT: TimeUnit = TimeUnit.SECONDS

    /** How long an upload waits before it starts, so that changes close together go up once. */
    val workerDelay = TIMEOUT
    val workerDelayUnit: TimeUnit = TIME_UNIT
  }
}
