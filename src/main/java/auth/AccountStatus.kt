package auth

import app.di.AppInjection
import app.premium.PremiumService
import com.solsanor.iptv.utils.premium.PremiumEntities
import org.kodein.di.instance

/** The account's standing with the premium backend, as the cloud sync page reads it. */
object AccountStatus {
    /** Active: the backend authorizes this device and the account holds at least one purchase. */
    fun isActive(status: PremiumEntities.UserStatus): Boolean =
        status.authorization == PremiumEntities.AuthorizationStatus.DeviceAuthorized &&
            status.purchases.isNotEmpty()
}

/** The signed-in account's status from the premium backend; throws when nobody is signed in. */
suspend fun AuthResolver.fetchAccountStatus(): PremiumEntities.UserStatus {
    checkNotNull(currentAccount()) { "No account is signed in" }
    val premium: PremiumService by AppInjection.injection.instance()
    return premium.getUserStatus()
}
