/*
 * Calls uploadPlayback on the inherited syncResolver from the IO dispatcher and hands its Result
 * straight back as the work outcome.
 */
package com.solsanor.iptv.utils.work

import android.content.Context
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadPlaybackWorker(app : Context, params : WorkerParameters) : CloudSyncWorker(app, params) {
	override suspend fun workInternal() : kotlin.Result<Any> = withContext(Dispatchers.IO) {
		return@withContext syncResolver.value.uploadPlayback()
	}
}
