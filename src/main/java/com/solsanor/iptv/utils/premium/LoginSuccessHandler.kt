/*
 * Success callback for billing login that only logs the stored authenticated id and the created
 * flag, ignoring the customer info.
 */
package com.solsanor.iptv.utils.premium

import com.revenuecat.purchases.CustomerInfo
import app.core.Logger2 as Logger

class LoginSuccessHandler(
    private val authenticatedId: String
) : (CustomerInfo, Boolean) -> Unit {
    override fun invoke(customerInfo: CustomerInfo, created: Boolean) {
        Logger.log("BILLING", "Authenticated with id $authenticatedId (created = $created)")
    }
}
