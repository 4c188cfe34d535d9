/*
 * On the IO dispatcher, passes the "uuid" input to the sync resolver's fetchUserById. If the uuid
 * is missing, the error is only logged by the base doWork.
 */
package com.solsanor.iptv.utils.work

import android.content.Context
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePlaylistWorker(app: Context, params: WorkerParameters) : CloudSyncWorker(app, params) {
  override suspend fun workInternal(): kotlin.Result<Any?> = withContext(Dispatchers.IO) {
    val uuid = inputData.keyValueMap["uuid"] as? String
    getSync.fetchUserById(uuid!!)
  }
}
