/*
 * Holds the premium data model, in which a user status pairs an authorization level with a list of
 * purchases, each with an id and an instant.
 */
package com.solsanor.iptv.utils.premium

import java.time.Instant

class PremiumEntities {
    enum class AuthorizationStatus {
        DeviceAuthorized,
        DeviceNotAuthorized,
        NotAuthorized,
    }

    data class Purchase(
        val id: String,
        val date: Instant,
    )

    data class UserStatus(
        val authorization: AuthorizationStatus,
        val purchases: List<Purchase>
    )
}
