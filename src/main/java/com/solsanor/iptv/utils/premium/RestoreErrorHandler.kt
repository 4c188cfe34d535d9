/*
 * Fails a suspended restore by resuming its continuation with a plain Exception.
 */
package com.solsanor.iptv.utils.premium

import com.revenuecat.purchases.PurchasesError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class RestoreErrorHandler(
    private val continuation: Continuation<Unit>
) : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        // Prefers the underlying error message and falls back to the error's own message when that
        // one is null.
        continuation.resumeWithException(

            Exception(
            error.underlyingErrorMessage
                ?: error.message
        ))
    }
}
