/*
 * Worker that downloads the EPG for the profile whose id is in the input. It then imports that
 * file for the same profile on the IO dispatcher, and returns success or failure depending on
 * whether both steps complete.
 */
package com.solsanor.iptv.utils.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.AppInjection
import fr.selleren.domain.resolvers.EpgResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.instance
import app.vod.resolvers.ServerRepository

class DownloadEpgTask(app: Context, params: WorkerParameters) : CoroutineWorker(app, params) {

  override suspend fun doWork(): Result {
    val profileId = inputData.profileId()
    // This exception, and any from the profile lookup, escapes doWork instead of becoming
    // Result.failure.
    if (profileId == -1L) {
      throw IllegalArgumentException("Profile id $profileId is not valid")
    }

    val profileResolver: ServerRepository by AppInjection.injection.di.instance()
    val profiles = profileResolver.fetchServers()
    val profile = profiles.first { it.id == profileId }
    val resolver: EpgResolver by AppInjection.injection.di.instance()

    return runCatching {
      withContext(Dispatchers.IO) {
        // The import only starts after the download returns its file. A throw from either step is
        // caught by runCatching and turned into Result.failure.
        val file = resolver.defaultResolver.downloadEpg(profile, profile.account)
        resolver.defaultResolver.importEpg(file, profile)
      }
    }.fold(onSuccess = { Result.success() }, onFailure = { Result.failure() })
  }
}
