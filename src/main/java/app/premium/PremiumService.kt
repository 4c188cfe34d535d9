package app.premium

import androidx.fragment.app.FragmentActivity
import com.solsanor.iptv.utils.premium.PremiumEntities
import com.solsanor.iptv.utils.premium.PremiumException
import com.solsanor.iptv.utils.premium.PremiumProduct

/**
 * Definition of the In-App Billing service
 */
interface PremiumService {

    /**
     * Suspends until the user's premium status is known.
     */
    suspend fun getUserStatus(): PremiumEntities.UserStatus = getStatus()

    /** The user's status from the premium backend (cached once the device is authorized). */
    suspend fun getStatus(): PremiumEntities.UserStatus

    /** Logs the billing account in as [profileId], or out when it is null or blank. */
    suspend fun setUserId(profileId: String?)

    suspend fun refresh()

    /**
     * Failures surface as PremiumException; callers should catch it around purchase flows.
     */
    @Throws(PremiumException::class)
    suspend fun buy(product: PremiumProduct, activity: FragmentActivity): Entitlement

    suspend fun getPurchasable(): List<PremiumProduct>

    suspend fun restorePurchases()
}
