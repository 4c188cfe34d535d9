/*
 * Resumes a coroutine with a future's outcome: run reads get(), which blocks if the future is not
 * done, then passes on the value, the failure or the cancellation.
 */
package com.solsanor.iptv.utils.work

import kotlinx.coroutines.CancellableContinuation
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FutureResumeCallback(
  private val continuation: CancellableContinuation<Any?>,
  private val future: ListenableFuture<*>,
) : Runnable {
  override fun run() {
    try {
      continuation.resume(future.get())
    } catch (e: Throwable) {
      // get() wraps a failure in an ExecutionException, whose cause is the error the coroutine
      // should see.
      val throwable = e.cause ?: e

      if (e is CancellationException) {
        continuation.cancel(throwable)
      } else {
        continuation.resumeWithException(throwable)
      }
    }
  }
}
