/*
 * Error path for entitlement lookups: resumes the waiting coroutine with an Exception whose
 * message holds the error code's description and the error message.
 */
package app.premium

import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PurchasesError
import kotlin.coroutines.resumeWithException

class EntitlementsErrorCallback(val continuation: kotlinx.coroutines.CancellableContinuation<List<EntitlementInfo>>) : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        val message =
            "Error (${error.code.description}) : ${error.message}"
        continuation.resumeWithException(Exception(message))
    }
}
