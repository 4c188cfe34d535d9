package com.solsanor.iptv.utils.premium

import app.premium.Entitlement
import kotlinx.datetime.Instant

/**
 * A purchase the [app.premium.PremiumSession] keeps: a one-time (lifetime) article or a
 * subscription, with its order id and purchase time in milliseconds since the epoch.
 */
sealed interface StoredPurchase {
    val orderId: String
    val purchaseTime: Long

    data class Lifetime(
        override val orderId: String,
        override val purchaseTime: Long,
    ) : StoredPurchase

    /** A subscription holds until [expiryTime] (milliseconds since the epoch). */
    data class Subscription(
        override val orderId: String,
        override val purchaseTime: Long,
        val expiryTime: Long,
    ) : StoredPurchase
}

/** The entitlement a stored purchase gives: permanent for a lifetime article, until expiry for a subscription. */
fun StoredPurchase.toEntitlement(): Entitlement = Entitlement(
    orderId = orderId,
    buyDate = Instant.fromEpochMilliseconds(purchaseTime),
    expiration = when (this) {
        is StoredPurchase.Lifetime -> PremiumState.Permanent
        is StoredPurchase.Subscription -> PremiumState.Expiring(Instant.fromEpochMilliseconds(expiryTime))
    }
)
