/*
 * Completion handler that cancels the wrapped future when invoked and ignores the cause it is
 * given.
 */
package com.solsanor.iptv.utils.work

import com.google.common.util.concurrent.ListenableFuture

class CancelFutureOnAbort(
  private val future: ListenableFuture<*>,
): (Throwable?) -> Unit {
  /**
   * Cancels [future] without interrupting it.
   */
  override fun invoke(cause: Throwable?) {
    future.cancel(false)
  }
}
