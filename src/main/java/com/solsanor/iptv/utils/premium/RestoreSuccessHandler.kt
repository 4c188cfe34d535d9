/*
 * Completes a suspended restore by logging the raw data of every entitlement the customer has, one
 * per line, then resuming the waiting coroutine with Unit.
 */
package com.solsanor.iptv.utils.premium

import com.revenuecat.purchases.CustomerInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.core.Logger2 as Logger

class RestoreSuccessHandler(
    private val continuation: Continuation<Unit>
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        Logger.log("Billing", "Purchases restored: ${customerInfo.entitlements.all.values.map { it.rawData }.joinToString("\n")}")
        continuation.resume(Unit)
    }
}
