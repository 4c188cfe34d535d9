/*
 * Resumes a waiting coroutine with the current offering taken from an offerings result.
 */
package app.premium

import com.solsanor.iptv.utils.premium.PremiumResolverAdapter
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import kotlin.coroutines.Continuation

class CurrentOfferingCallback(
    adapter: PremiumResolverAdapter, val continuation: Continuation<Offering>
) : (Offerings) -> Unit {
    override fun invoke(offers: Offerings) {
        // runCatching makes a missing current offering resume the coroutine with a
        // NullPointerException rather than throw here.
        continuation.resumeWith(kotlin.runCatching { offers.current ?: throw NullPointerException("Current offer cannot be found") })
    }

}
