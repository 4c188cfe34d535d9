/*
 * Completes a suspended purchase when the store reports success, resuming the continuation with
 * the transaction and the customer info as a pair.
 */
package com.solsanor.iptv.utils.premium

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PurchaseSuccessHandler(
    private val entitlement: PremiumProduct,
    private val continuation: Continuation<Pair<StoreTransaction, CustomerInfo>>
): (StoreTransaction, CustomerInfo) -> Unit {
    override fun invoke(transaction: StoreTransaction, customerInfo: CustomerInfo) {
        // A store success still counts as failure unless the product's entitlement id is among the
        // active entitlements, and in that case the coroutine receives a PremiumException with
        // code Unknown.
        if (customerInfo.entitlements.active.containsKey(entitlement.id)) {
            continuation.resume(transaction to customerInfo)
        } else {
            continuation.resumeWithException(
                PremiumException(
                    message = "Success", code = PremiumException.ErrorCode.Unknown
                )
            )
        }
    }
}
