/*
 * Shows a short toast from the an_error_occured string with the error's message filled in, using
 * the worker's context.
 */
package com.solsanor.iptv.utils.work

import android.content.Context
import android.widget.Toast
import com.studio.jplayflix.R

class ShowSyncErrorToast(val worker : InitialSyncWorker, val error : Throwable) : suspend () -> Unit {
	override suspend fun invoke() {
		val context : Context = worker.context
		Toast.makeText(context,
		               context.getString(R.string.an_error_occured, error.message),
		               Toast.LENGTH_SHORT).show()
	}
}
