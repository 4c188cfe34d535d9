/*
 * Holds one purchase: its order id, buy time and premium expiry state.
 */
package app.premium

import com.solsanor.iptv.utils.premium.PremiumState

data class Entitlement(val orderId : String, val buyDate: kotlinx.datetime.Instant, val expiration: PremiumState)
