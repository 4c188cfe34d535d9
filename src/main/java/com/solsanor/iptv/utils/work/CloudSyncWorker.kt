/*
 * Base class for WorkManager coroutine workers. Subclasses implement workInternal, and doWork
 * wraps it with logging. Its dependencies come from Kodein through delegated lookups. getProfile
 * reads the "uuid" entry of the input data and picks the matching server.
 */
package com.solsanor.iptv.utils.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core.Logger2
import app.di.AppInjection
import fr.selleren.domain.resolvers.SyncResolver
import app.media.model.Profile
import org.kodein.di.instance
import app.vod.resolvers.ServerRepository

sealed class CloudSyncWorker(context: Context, parameters: WorkerParameters) :
  CoroutineWorker(context, parameters) {
  protected val getSync: SyncResolver by AppInjection.injection.di.instance()
  /** The same resolver, for the upload workers that read it as a Lazy. */
  protected val syncResolver: Lazy<SyncResolver> = lazy { getSync }
  private val getProfiles: ServerRepository by AppInjection.injection.di.instance()

  // Failures are only logged; the work is always reported as successful.
  override suspend fun doWork(): Result {
    Logger2.info("SyncWorker", "CloudSyncWorker.doWork")
    Logger2.info("SyncWorker", "inputData = $inputData")
    return try {
      // A failed kotlin.Result is returned as a value rather than thrown, so it only shows up in
      // the result log line.
      val result = workInternal()
      Logger2.info("SyncWorker", "result = $result")
      Result.success()
    } catch (e: Throwable) {
      Logger2.info("SyncWorker", "error = $e")
      Result.success()
    } finally {
      Logger2.info("SyncWorker", "done")
    }
  }

  abstract suspend fun workInternal(): kotlin.Result<Any?>

  suspend fun getProfile(): Profile {
    val profiles = getProfiles.fetchServers()
    // If the "uuid" key is missing or not a String, the !! throws. If no server matches, first
    // throws NoSuchElementException. When called from workInternal, both errors end up in doWork's
    // catch.
    return profiles.first { it.uuid == (inputData.keyValueMap["uuid"] as? String)!! }
  }
}
