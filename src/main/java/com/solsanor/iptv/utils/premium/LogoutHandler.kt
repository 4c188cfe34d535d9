/*
 * Logout callback that writes one billing log line and ignores the customer info.
 */
package com.solsanor.iptv.utils.premium

import com.revenuecat.purchases.CustomerInfo
import app.core.Logger2 as Logger

object LogoutHandler : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        Logger.log("BILLING", "Logged out")
    }
}
