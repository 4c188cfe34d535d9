/*
 * A Runnable that passes the future's outcome to a suspended coroutine. A value resumes it,
 * cancellation cancels it, and any other failure resumes it with failureOf.
 */
package com.solsanor.iptv.utils.work

import kotlinx.coroutines.CancellableContinuation
import coroutines.CancellableContinuationImpl
import result.failureOf
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException

class ResumeWithFutureResultJ(cont: CancellableContinuationImpl<Any?>, val future: ListenableFuture<Any?>) : Runnable {
    val cont: CancellableContinuation<Any?> = cont

    override fun run() {
        try {
            cont.resume(future.get())
        } catch (e: Throwable) {
            val cause = e.cause ?: e
            // A non-cancellation failure is passed to resume as a value wrapped by failureOf and
            // is not thrown into the coroutine.
            if (e is CancellationException) cont.cancel(cause) else cont.resume(failureOf(cause))
        }
    }
}
