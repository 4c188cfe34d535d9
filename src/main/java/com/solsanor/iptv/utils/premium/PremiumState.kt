/*
 * Premium state, which is either permanent or expiring at a given kotlinx-datetime instant.
 */
package com.solsanor.iptv.utils.premium

import kotlinx.datetime.Instant as Date

sealed interface PremiumState {
    object Permanent : PremiumState

    data class Expiring(
        val date: Date
    ) : PremiumState
}
