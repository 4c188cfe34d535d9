// Part of the RevenueCat stand-in (see com/revenuecat/purchases/Purchases.kt): the product and
// transaction models, in the older form whose price and periods are texts (ISO 8601 periods).
package com.revenuecat.purchases.models

class StoreProduct(
    val sku: String,
    val title: String,
    val description: String,
    val price: String,
    val subscriptionPeriod: String?,
    val freeTrialPeriod: String?,
)

class StoreTransaction(val orderId: String?, val skus: List<String>, val purchaseTime: Long)
