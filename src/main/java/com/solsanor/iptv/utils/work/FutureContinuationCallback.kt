package com.solsanor.iptv.utils.work

import kotlinx.coroutines.CancellableContinuation
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Implements Callback to resume [continuation]
 * with [future] value or exception when this callback
 * [run] gets called.
 */
class FutureContinuationCallback(
  private val continuation: CancellableContinuation<Any?>,
  private val future: ListenableFuture<*>,
) : Runnable {
  override fun run() {
    try {
      continuation.resume(future.get())
    } catch (e: Throwable) {
      // Unwraps the cause that get wraps in ExecutionException; a cancellation cancels the
      // continuation, anything else resumes it with that exception.
      val throwable = e.cause ?: e

      if (e is CancellationException) {
        continuation.cancel(throwable)
      } else {
        continuation.resumeWithException(throwable)
      }
    }
  }
}
