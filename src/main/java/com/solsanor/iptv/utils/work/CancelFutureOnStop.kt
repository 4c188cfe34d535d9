/*
 * Completion handler that cancels the future with no interrupt, whatever cause it receives.
 */
package com.solsanor.iptv.utils.work

import com.google.common.util.concurrent.ListenableFuture

class CancelFutureOnStop(
  private val future: ListenableFuture<*>,
): (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    future.cancel(false)
  }
}
