/*
 * Reports a failed purchase restore to Crashlytics as an exception wrapping the error's underlying
 * message.
 */
package com.solsanor.iptv.utils.premium

import common.crashlytics
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.PurchasesError

object RestoreErrorLogger : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        Firebase.crashlytics.recordException(
            Exception(error.underlyingErrorMessage)
        )
    }

}
