package com.solsanor.iptv.utils.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.core.ContinueWatchingStore
import app.core.ContinueWatchingStore.SyncTask
import app.core.Logger2
import app.media.model.Profile
import app.media.model.XtreamCodesAccount
import app.vod.resolvers.ServerRepository
import di.inject
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.SeriesResolver
import fr.selleren.domain.resolvers.utils.DefaultResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The first download of a new profile (work `download_initial_data_for_profile_<id>`): its
 * categories, then the live channels, films and series its settings enable; the guide download is
 * queued afterwards. A failure shows a toast and ends the work as failed, with the reason.
 */
class InitialSyncWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result {
    val profileId = inputData.profileId()
    val profileResolver: ServerRepository by inject()
    val profile = profileResolver.fetchServers().firstOrNull { it.id == profileId }
      ?: return Result.failure()
    Logger2.d(message = "Initial sync for profile ${profile.name} begins")
    return try {
      val account = profile.account as XtreamCodesAccount
      val categoriesResolver: CategoriesResolver by inject()
      categoriesResolver.source.store(profile, categoriesResolver.source.fetch(true, account))
      if (profile.syncLive) {
        val resolver: ChannelResolver by inject()
        resolver.source.downloadInto(profile, account)
      }
      if (profile.syncMovies) {
        val resolver: MovieResolver by inject()
        resolver.source.downloadInto(profile, account)
      }
      if (profile.syncSeries) {
        val resolver: SeriesResolver by inject()
        resolver.source.downloadInto(profile, account)
      }
      if (profile.syncEpg) {
        val workManager: ContinueWatchingStore by inject()
        workManager.scheduleJob(SyncTask.DownloadEpg(profile), false)
      }
      Logger2.d(message = "Initial sync for profile ${profile.name} success")
      Result.success()
    } catch (error: Throwable) {
      Logger2.log(message = "Initial sync for profile ${profile.name} failed", throwable = error)
      withContext(Dispatchers.Main) { ShowSyncErrorToast(this@InitialSyncWorker, error).invoke() }
      Result.failure(
        Data.Builder()
          .putString("reason", error.message)
          .putString("reason2", error.javaClass.name)
          .build()
      )
    }
  }
}

/** Downloads the profile's list into a file, imports it, and deletes the file even when the import fails. */
internal suspend fun <T> DefaultResolver<T>.downloadInto(profile: Profile, account: XtreamCodesAccount): Long {
  val file = download(profile, account)
  return try {
    importFile(file, profile)
  } finally {
    file.delete()
  }
}
