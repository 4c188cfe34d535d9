package com.solsanor.iptv.utils.work

import android.content.Context
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Uploads the playlist (profile) named by the request's "uuid" to the cloud. */
class UploadPlaylistWorker(app: Context, params: WorkerParameters) : CloudSyncWorker(app, params) {
  override suspend fun workInternal(): kotlin.Result<Any?> = withContext(Dispatchers.IO) {
    getSync.uploadPlaylist(getProfile())
  }
}
