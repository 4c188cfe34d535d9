/*
 * Fails the package lookup coroutine with an Exception whose message is the whole error's
 * toString, not just its code and message.
 */
package app.premium

import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class PackagesErrorCallback(
    private val continuation: Continuation<Map<String, Package>>
) : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        val message = error.toString()
        continuation.resumeWithException(Exception(message))
    }
}
