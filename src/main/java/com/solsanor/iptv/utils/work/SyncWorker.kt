/*
 * Runs one background sync for the selected profile. It finds that profile among the fetched
 * servers and refreshes its categories, then imports live channels, EPG, movies and series in that
 * order, each only when the profile enables it. Each import downloads a file, imports it and
 * deletes the file even when the import throws. It then resolves a remote account and sends a sync
 * request on the IO dispatcher, reports success to analytics and sets a new refresh trigger value.
 * A throwable escaping any step ends the work as a failure, with the error reported to analytics.
 */
package com.solsanor.iptv.utils.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.ui.LoadingStateSource
import di.inject
import app.media.model.XtreamCodesAccount
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.EpgResolver
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.SeriesResolver
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.core.Logger2 as Logger
import resolvers.AnalyticsResolver
import resolvers.Metrics.ErrorMetrics
import resolvers.ProfileResolver

class SyncWorker(app: Context, params: WorkerParameters) :
    CoroutineWorker(app, params) {
  private val analyticsResolver: AnalyticsResolver by inject()
  val profileResolver: ProfileResolver by inject()

  override suspend fun doWork(): Result {
    // If no server matches the selected id, first throws, so the work fails before any sync step
    // and reports only the error message.
    val profile = try {
      val selectedId = SelectedProfile.selectedId
      val profiles = profileResolver.fetchServers()
      profiles.first { it.id == selectedId }
    } catch (error: Throwable) {
      analyticsResolver.onSyncDone(ErrorMetrics(error.message, false))
      return Result.failure()
    }
    Logger.d(message = "Sync for profile ${profile.name} begins")
    return try {
      // The cast throws for any other account type, and the outer catch turns that into a failure
      // that carries the exception class name.
      val account = profile.account as XtreamCodesAccount
      val categoryResolver: CategoriesResolver by inject()
      val categories = categoryResolver.source.fetch(true, account)
      categoryResolver.source.store(profile, categories)

      // Each enabled step waits 10 seconds before starting
      if (profile.syncLive) {
        delay(10.seconds)
        val resolver: ChannelResolver by inject()
        val file = resolver.source.download(profile, account)
        try {
          resolver.source.importFile(file, profile)
        } finally {
          file.delete()
        }
        System.gc()
      }

      if (profile.syncEpg) {
        // A failing EPG sync does not stop the remaining steps
        try {
          delay(10.seconds)
          val resolver: EpgResolver by inject()
          val file = resolver.source.download(profile, account)
          try {
            resolver.source.importFile(file, profile)
          } finally {
            file.delete()
          }
          System.gc()
        } catch (ignored: Throwable) {
        }
      }

      if (profile.syncMovies) {
        delay(10.seconds)
        val resolver: MovieResolver by inject()
        val file = resolver.source.download(profile, account)
        try {
          resolver.source.importFile(file, profile)
        } finally {
          file.delete()
        }
        System.gc()
      }

      if (profile.syncSeries) {
        delay(10.seconds)
        val resolver: SeriesResolver by inject()
        val file = resolver.source.download(profile, account)
        try {
          resolver.source.importFile(file, profile)
        } finally {
          file.delete()
        }
        System.gc()
      }

      // Runs only after every enabled import has finished, and its result is passed to the sync
      // request below.
      val remoteAccount = withContext(Dispatchers.IO, RemoteAccountCoroutine(profile, this))
      withContext(
          Dispatchers.IO + CoroutineName("dont_cancel_work"),
          SyncRequestCoroutine(this, remoteAccount, account, profile))

      analyticsResolver.onSyncDone(ErrorMetrics(null, true))
      Logger.d(message = "Sync for profile ${profile.name} success : ")
      val application: LoadingStateSource by inject()
      // A fresh UUID differs from the previous value, so observers see a change after every
      // successful sync.
      application?.refreshTrigger?.value = UUID.randomUUID()
      Result.success()
    } catch (error: Throwable) {
      Logger.log(message = "Sync for profile ${profile.name} failed : ", throwable = error)
      analyticsResolver.onSyncDone(ErrorMetrics(error.message, false))
      // The failure output holds the error message under "reason", which can be null, and the
      // exception class name under "reason2".
      val data = Data.Builder()
          .putString("reason", error.message)
          .putString("reason2", error.javaClass.name)
          .build()
      Result.failure(data)
    }
  }
}
