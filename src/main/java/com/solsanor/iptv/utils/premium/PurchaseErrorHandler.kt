/*
 * Turns a failed purchase callback into a failed coroutine by resuming the waiting continuation
 * with a PremiumException whose message is the error's text.
 */
package com.solsanor.iptv.utils.premium

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class PurchaseErrorHandler(
    private val continuation: Continuation<Pair<StoreTransaction, CustomerInfo>>
) : (PurchasesError, Boolean) -> Unit {
    override fun invoke(error: PurchasesError, userCanceled: Boolean) {
        continuation.resumeWithException(
            PremiumException(
                message = error.toString(), code = if (userCanceled) {
                    PremiumException.ErrorCode.UserCanceled
                } else {
                    PremiumException.ErrorCode.Unknown
                }
            )
        )
    }
}
