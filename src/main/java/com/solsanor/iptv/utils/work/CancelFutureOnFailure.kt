/*
 * Completion handler that cancels the wrapped future without interrupting it and ignores the
 * cause.
 */
package com.solsanor.iptv.utils.work

import com.google.common.util.concurrent.ListenableFuture

      class CancelFutureOnFailure(
    private val future: ListenableFuture<*>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
