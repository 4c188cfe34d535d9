/*
 * Error path for the offering lookup: fails the waiting coroutine with an Exception carrying the
 * error code's description and the error message.
 */
package app.premium

import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PurchasesError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class OfferingErrorCallback(
    private val continuation: Continuation<Offering>
) : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        val message =
            "Error (${error.code.description}) : ${error.message}"
        continuation.resumeWithException(Exception(message))
    }
}
