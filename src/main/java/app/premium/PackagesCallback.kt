/*
 * Resumes a waiting coroutine with every offering's available packages, keyed by package
 * identifier.
 */
package app.premium

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import kotlin.coroutines.Continuation

class PackagesCallback(
    private val continuation: Continuation<Map<String, Package>>
) : (Offerings) -> Unit {
    override fun invoke(offerings: Offerings) {
        val all = offerings.all
        val list = mutableListOf<Package>()
        for (key in all) {
            val offer = key.value
            val packages = offer.availablePackages
            list.addAll(packages)
        }

        // associateBy keeps the last package per identifier: an id found in two offerings maps to
        // the one met later, and no offerings gives an empty map.
        val result = list.associateBy { it.identifier }
        continuation.resumeWith(Result.success(result))
    }
}
