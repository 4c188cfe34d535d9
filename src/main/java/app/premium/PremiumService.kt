package app.premium

import androidx.fragment.app.FragmentActivity
import com.solsanor.iptv.utils.premium.PremiumEntities
import com.solsanor.iptv.utils.premium.PremiumException
import com.solsanor.iptv.utils.premium.PremiumProduct
import java.io.Serializable

/**
 * Definition of the In-App Billing service
 */
interface PremiumService {

    /**
     * Suspends until the user's premium status is known.
     */
    suspend fun getUserStatus(): PremiumEntities.UserStatus

    suspend fun refresh()

    /**
     * Failures surface as PremiumException; callers should catch it around purchase flows.
     */
    @Throws(PremiumException::class)
    suspend fun buy(product: PremiumProduct, activity: FragmentActivity)

    suspend fun getPurchasable(): Serializable

    suspend fun restorePurchases()

    suspend fun getEntitlement(entitlementId: String)
}
