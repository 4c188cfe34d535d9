/*
 * Passes a finished future's result to a waiting continuation: a value resumes it, a cancellation
 * cancels it, and any other error resumes it with that error.
 */
package com.solsanor.iptv.utils.work

import kotlinx.coroutines.CancellableContinuation
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FutureResumeRunnable(
  private val continuation: CancellableContinuation<Any?>,
  private val future: ListenableFuture<*>,
) : Runnable {
  override fun run() {
    try {
      continuation.resume(future.get())
    } catch (e: Throwable) {
      // An ExecutionException is unwrapped to its cause, and other throwables without a cause pass
      // through unchanged.
      val throwable = e.cause ?: e

      if (e is CancellationException) {
        continuation.cancel(throwable)
      } else {
        continuation.resumeWithException(throwable)
      }
    }
  }
}
