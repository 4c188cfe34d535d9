/*
 * Declares the callbacks for a purchase that completes or is cancelled, with one implementation
 * for articles and one for subscriptions. Being sealed, it can only be implemented within this
 * module and package, and both classes shown leave both callbacks empty.
 */
package com.solsanor.iptv.utils.premium

sealed interface PurchaseListener {
    fun onPurchased()
    fun onCancelled()

    class ArticlePurchase : PurchaseListener {
        // Does nothing when the purchase completes or is cancelled.
        override fun onPurchased() {
        }

        override fun onCancelled() {
        }

        // Instances carry no state, so any two are equal
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is ArticlePurchase
        }

        override fun hashCode(): Int = throw NullPointerException()

        // Returns the same fixed text for every instance, since no field holds the values it
        // prints.
        override fun toString(): String =
            "Article(orderId=null, purchasable=null, date=0, isAcknowledged=false)"
    }

    class SubscriptionPurchase : PurchaseListener {
        /**
         * Does nothing, like the article callbacks.
         */
        override fun onPurchased() {
        }

        override fun onCancelled() {
        }

        // Instances carry no state, so any two are equal
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is SubscriptionPurchase
        }

        override fun hashCode(): Int = throw NullPointerException()

        /**
         * Returns fixed text that adds endDate and autoRenew to the article form.
         */
        override fun toString(): String =
            "Sub(orderId=null, purchasable=null, date=0, isAcknowledged=false, endDate=0, autoRenew=false)"
    }
}
