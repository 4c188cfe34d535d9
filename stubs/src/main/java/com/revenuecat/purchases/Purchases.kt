// Stand-in for RevenueCat's billing SDK (com.revenuecat.purchases, not served here), written for this
// project: the members the app calls. There is no store behind it: every user is UNPAID (no entitlement,
// not premium), the store offers a small stand-in catalogue as its current offering (a test may set another) and a purchase fails
// as it does where billing is unavailable.
// Only a test's own call (grantEntitlementForTest) may give the current user an entitlement.
// Callbacks are called at once, on the calling thread.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Date
import java.util.UUID

/** The SDK's error codes, each with the description the real SDK gives it. */
enum class PurchasesErrorCode(val description: String) {
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
    StoreProblemError("There was a problem with the store."),
    ConfigurationError("There is an issue with your configuration. Check the underlying error for more details."),
}

/** An error the SDK reports to an onError callback. */
class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = underlyingErrorMessage ?: code.name
    override fun toString() = "PurchasesError(code=$code, message=$message)"
}

class PurchasesConfiguration private constructor(
    val context: Context,
    val apiKey: String,
    val appUserID: String?,
    val observerMode: Boolean,
) {
    class Builder(private val context: Context, private val apiKey: String) {
        private var appUserID: String? = null
        private var observerMode = false
        fun appUserID(appUserID: String?) = apply { this.appUserID = appUserID }
        fun observerMode(observerMode: Boolean) = apply { this.observerMode = observerMode }
        fun build() = PurchasesConfiguration(context, apiKey, appUserID, observerMode)
    }
}

enum class PackageType { UNKNOWN, CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY }

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct, val offering: String)

class Offering(val identifier: String, val serverDescription: String, val availablePackages: List<Package>)

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    operator fun get(identifier: String): Offering? = all[identifier]
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val originalPurchaseDate: Date,
    val expirationDate: Date?,
) {
    /** The entitlement as the backend describes it (the real SDK keeps the JSON it received). */
    val rawData: org.json.JSONObject
        get() = org.json.JSONObject()
            .put("identifier", identifier)
            .put("is_active", isActive)
            .put("original_purchase_date", originalPurchaseDate.time)
            .put("expires_date", expirationDate?.time ?: org.json.JSONObject.NULL)
}

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(val originalAppUserId: String, val entitlements: EntitlementInfos)

class Purchases private constructor(configuration: PurchasesConfiguration) {
    /** The configured user, or an anonymous id ($RCAnonymousID:...) as the real SDK makes one. */
    var appUserID: String = configuration.appUserID ?: anonymousId()
        private set

    val isAnonymous: Boolean get() = appUserID.startsWith(ANONYMOUS_PREFIX)

    internal fun customerInfo() = CustomerInfo(appUserID, EntitlementInfos(grants[appUserID].orEmpty()))

    internal fun logIn(newAppUserID: String): Boolean {
        val created = appUserID != newAppUserID
        appUserID = newAppUserID
        return created
    }

    internal fun logOut() {
        appUserID = anonymousId()
    }

    companion object {
        private const val ANONYMOUS_PREFIX = "\$RCAnonymousID:"
        private var instance: Purchases? = null
        private val grants = HashMap<String, Map<String, EntitlementInfo>>()

        @JvmStatic
        var debugLogsEnabled: Boolean = false

        @JvmStatic
        val isConfigured: Boolean get() = instance != null

        /** The configured instance; like the real SDK, it throws before configure has run. */
        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }

        /** Test hook: gives [appUserID] the active entitlement [identifier] (bought now, never expiring). */
        @JvmStatic
        fun grantEntitlementForTest(appUserID: String, identifier: String) {
            grants[appUserID] = grants[appUserID].orEmpty() + (identifier to EntitlementInfo(identifier, true, Date(), null))
        }

        /** Test hook: forgets every configuration and entitlement. */
        @JvmStatic
        fun resetForTest() {
            instance = null
            grants.clear()
            offerForTest(STAND_IN_OFFERING)
        }

        /**
         * The stand-in store's catalogue, as a RevenueCat project's current offering holds it: a lifetime
         * article and a yearly subscription with a week's free trial (ISO 8601 periods, prices as texts).
         */
        private val STAND_IN_OFFERING = Offering(
            "default", "NexTV+", listOf(
                Package("\$rc_lifetime", PackageType.LIFETIME, StoreProduct("nextv_plus_lifetime", "NexTV+ Lifetime", "NexTV+ for ever", "29,99 €", null, null), "default"),
                Package("\$rc_annual", PackageType.ANNUAL, StoreProduct("nextv_plus_yearly", "NexTV+ 1 year", "NexTV+ for a year", "9,99 €", "P1Y", "P1W"), "default"),
            )
        )

        /** What the store offers: the stand-in catalogue, unless a test sets another offering with [offerForTest]. */
        internal var offerings = Offerings(STAND_IN_OFFERING, mapOf(STAND_IN_OFFERING.identifier to STAND_IN_OFFERING))

        /** Test hook: the store offers [offering] as the current one (buying it still fails: billing is unavailable). */
        @JvmStatic
        fun offerForTest(offering: Offering?) {
            offerings = Offerings(offering, listOfNotNull(offering).associateBy { it.identifier })
        }

        private fun anonymousId() = ANONYMOUS_PREFIX + UUID.randomUUID().toString().replace("-", "")
    }
}

private val billingUnavailable =
    PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Billing is not available on this device")

fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) = onSuccess(customerInfo())

/** The store's current offering: the stand-in catalogue unless a test set another. */
fun Purchases.getOfferingsWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (Offerings) -> Unit,
) = onSuccess(Purchases.offerings)

fun Purchases.logInWith(
    appUserID: String,
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo, Boolean) -> Unit,
) {
    val created = logIn(appUserID)
    onSuccess(customerInfo(), created)
}

fun Purchases.logOutWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) {
    logOut()
    onSuccess(customerInfo())
}

/** Nothing can be bought: the purchase fails (not cancelled by the user). */
fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (PurchasesError, Boolean) -> Unit = { _, _ -> },
    onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
) = onError(billingUnavailable, false)

fun Purchases.restorePurchasesWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) = onSuccess(customerInfo())
