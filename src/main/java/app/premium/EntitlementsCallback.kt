/*
 * Resumes a suspended coroutine with the customer's active entitlements, as a list of their
 * values.
 */
package app.premium

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import kotlinx.coroutines.CancellableContinuation

class EntitlementsCallback(private val continuation: CancellableContinuation<List<EntitlementInfo>>) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        // No active entitlement gives an empty list, not a failure.
        val entitlements = customerInfo.entitlements.active.values.toList()
        continuation.resumeWith(Result.success(entitlements))
    }
}
