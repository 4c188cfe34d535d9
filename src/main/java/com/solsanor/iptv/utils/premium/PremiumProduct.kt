/*
 * Models the two kinds of premium items behind one interface: a one-off article and a renewing
 * subscription. Both share an id, a name and a price held as text, plus a description and a
 * visibility flag that defaults to true.
 */
package com.solsanor.iptv.utils.premium

import app.premium.BillingPeriod

interface PremiumProduct {
    val id: String
    val name: String
    val price: String

    /**
     * An article offers no trial by default: isFreeTrial is false and trialDurationInDays is 0.
     */
    data class ArticleProduct(
        override val id: String,
        override val name: String,
        override val price: String,
        val description: String,
        val isFreeTrial: Boolean = false,
        val trialDurationInDays: Int = 0,
        val isVisible: Boolean = true
    ) : PremiumProduct {
        override fun toString(): String =
            "Article(id=$id, name=$name, price=$price, description=$description, isFreeTrial=$isFreeTrial, " +
                "trialDurationInDays=$trialDurationInDays, isVisible=$isVisible)"
    }

    /**
     * A subscription renews every renewDuration units of renewUnit, and its trial length is kept
     * in milliseconds rather than days.
     */
    data class SubscriptionProduct(
        override val id: String,
        override val name: String,
        override val price: String,
        val description: String,
        val renewDuration: Int,
        val renewUnit: BillingPeriod,
        val trialDurationInMs: Long,
        val isVisible: Boolean = true
    ) : PremiumProduct {
        /**
         * Prints "Subscription" as the prefix in place of the data class's default output.
         */
        override fun toString(): String =
            "Subscription(id=$id, name=$name, price=$price, description=$description, renewDuration=$renewDuration, " +
                "renewUnit=$renewUnit, trialDurationInMs=$trialDurationInMs, isVisible=$isVisible)"
    }
}
