/*
 * A one-argument callback that cancels the held ListenableFuture and ignores the Throwable it
 * receives.
 */
package com.solsanor.iptv.utils.work

import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class CancelFutureOnFailureW(val future: ListenableFuture<Any?>) : Lambda(1), Function1<Throwable, Unit> {
    override fun invoke(e: Throwable): Unit {
        // With false, a task that is already running is not interrupted, and a finished future is
        // left as is.
        future.cancel(false)
        return Unit
    }
}
