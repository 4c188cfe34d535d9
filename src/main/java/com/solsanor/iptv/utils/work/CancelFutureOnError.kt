/*
 * Completion handler that ignores the cause and cancels the future without interruption.
 */
package com.solsanor.iptv.utils.work

import com.google.common.util.concurrent.ListenableFuture

class CancelFutureOnError(
  private val future: ListenableFuture<*>,
) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    future.cancel(false)
  }
}
