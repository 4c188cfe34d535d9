/*
 * Runnable that hands a future's value or error to a suspended continuation; get() blocks if the
 * future has not yet completed.
 */
package com.solsanor.iptv.utils.work

import kotlinx.coroutines.CancellableContinuation
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FutureResumeTask(
  private val continuation: CancellableContinuation<Any?>,
  private val future: ListenableFuture<*>,
) : Runnable {
  override fun run() {
    try {
      continuation.resume(future.get())
    } catch (e: Throwable) {
      val throwable = e.cause ?: e

      // A cancelled future cancels the coroutine instead of resuming it with an exception, so the
      // coroutine sees a cancellation.
      if (e is CancellationException) {
        continuation.cancel(throwable)
      } else {
        continuation.resumeWithException(throwable)
      }
    }
  }
}
