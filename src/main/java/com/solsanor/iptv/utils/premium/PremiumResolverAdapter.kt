/*
 * Bridges the app's premium abstraction to RevenueCat. Each RevenueCat call first goes through
 * init(), which configures the shared Purchases instance once. Callback-style RevenueCat APIs
 * become suspending calls by resuming a continuation with the result or with an
 * IllegalStateException. Entitlements come first from RevenueCat's active customer entitlements
 * and fall back to purchases held in the injected PremiumSession. getStatus asks a remote status
 * endpoint with device and auth headers, caches a DeviceAuthorized answer in memory, and otherwise
 * builds a status from entitlements. getPurchasable and buy both read the current offering, either
 * mapping its packages to PremiumProduct values or purchasing one of them by identifier.
 */
package com.solsanor.iptv.utils.premium

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import di.injection
import com.solsanor.iptv.utils.AppConfig
import app.core.DnsServerType as AppStore
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.logInWith
import com.revenuecat.purchases.logOutWith
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.purchasePackageWith
import com.revenuecat.purchases.restorePurchasesWith
import common.getCrashlytics
import fr.selleren.domain.resolvers.SyncEntities
import auth.AuthResolver
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.url
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinInstant
import org.kodein.di.instance
import app.premium.Entitlement
import app.premium.PremiumService
import app.premium.PremiumSession
import app.premium.BillingPeriod as RenewalUnit

/**
 * Adapter that makes RevenueCat purchases and the local [PremiumSession] available via the [PremiumService] interface.
 */
class PremiumResolverAdapter(
    private val repo: PremiumSession,
) : PremiumService {
    /**
     * Resolved lazily from the DI container on first access, so constructing the adapter does not
     * touch the container.
     */
    private val client: HttpClient by injection.di.instance()
    private val context: Context by injection.di.instance()
    private val authResolver: AuthResolver by injection.di.instance()
    /**
     * In-memory copy of the last status fetched from the server. getStatus reuses it only while
     * its authorization is DeviceAuthorized, so any other cached value is fetched again on the
     * next call.
     */
    private var userStatus: PremiumEntities.UserStatus? = null
    /**
     * A non-blank id logs the shared Purchases instance in as that user, and a null or blank id
     * logs out. Both branches configure first because logIn and logOut need a configured instance.
     * Both callbacks are empty, so this returns without waiting for either outcome.
     */
    override suspend fun setUserId(profileId: String?) {
        if (!profileId.isNullOrBlank()) {
            init()
            Purchases.sharedInstance.logInWith(profileId, onError = { }, onSuccess = { _, _ -> })
        } else {
            init()
            Purchases.sharedInstance.logOutWith(onError = { }, onSuccess = { })
        }
    }

    /**
     * Re-syncs the local session only when it already reports premium; false or null leaves it
     * untouched.
     */
    override suspend fun refresh() {
        if (repo.isPremium() != true) {
            return
        }
        repo.restore()
    }

    /**
     * Order of sources: the cached DeviceAuthorized status, then a remote fetch limited to two
     * seconds, then a status built from entitlements with an empty list.
     */
    override suspend fun getStatus(): PremiumEntities.UserStatus {
        val current = userStatus
        if (current?.authorization == PremiumEntities.AuthorizationStatus.DeviceAuthorized) {
            return current
        }
        // Any failure, including a timeout or a body that cannot be decoded into UserStatus, is
        // recorded to Crashlytics and treated as no answer rather than thrown.
        val status = try {
            withContext(Dispatchers.IO) {
                withTimeout(2.seconds) {
                    val request = HttpRequestBuilder().apply { url(STATUS_URL) }
                    mandatoryHeaders(request)
                    client.get(request).body<PremiumEntities.UserStatus>()
                }
            }
        } catch (e: Throwable) {
            getCrashlytics().record(e)
            null
        }
        // A successful answer replaces the cache whatever its authorization; only DeviceAuthorized
        // short-circuits later calls.
        if (status != null) {
            userStatus = status
            return status
        }
        if (getEntitlements().isEmpty()) {
            return PremiumEntities.UserStatus(PremiumEntities.AuthorizationStatus.DeviceAuthorized, emptyList())
        }
        return PremiumEntities.UserStatus(PremiumEntities.AuthorizationStatus.NotAuthorized, emptyList())
    }

    /**
     * Suspends until RevenueCat reports back. An error resumes with an IllegalStateException
     * carrying RevenueCat's message, and success is passed to RestoreSuccessHandler along with the
     * same continuation.
     */
    override suspend fun restorePurchases() {
        init()
        suspendCoroutine<Unit> { cont ->
            Purchases.sharedInstance.restorePurchasesWith(
                onError = { error -> cont.resumeWithException(IllegalStateException(error.message)) },
                onSuccess = RestoreSuccessHandler(cont)
            )
        }
    }

    @Throws(PremiumException::class)
    override suspend fun buy(product: PremiumProduct, activity: FragmentActivity): Entitlement {
        // Preconditions are checked in order: an app user, then a non-anonymous RevenueCat user
        // (set through setUserId or the appUserID given at configuration), then no existing
        // entitlement. Each failure throws PremiumException with its own code before any store
        // call.
        authResolver.getUser() ?: throw PremiumException("User is not logged in", PremiumException.ErrorCode.NotLogged)
        init()
        if (Purchases.sharedInstance.isAnonymous) {
            throw PremiumException("Purchasing profile id is not set", PremiumException.ErrorCode.NotLogged)
        }
        if (getEntitlements().isNotEmpty()) {
            throw PremiumException("Already premium", PremiumException.ErrorCode.AlreadyPremium)
        }
        // Packages of the current offering, keyed by identifier; if there is no current offering,
        // the map is empty.
        val offers = suspendCoroutine<Map<String, Package>> { cont ->
            Purchases.sharedInstance.getOfferingsWith(
                onError = { error -> cont.resumeWithException(IllegalStateException(error.message)) },
                onSuccess = { offerings ->
                    cont.resume(offerings.current?.availablePackages.orEmpty().associateBy { it.identifier })
                }
            )
        }
        // The product id must match a package identifier in the current offering. After the
        // purchase, the same id is used as the entitlement key in the customer info.
        val offer = offers[product.id]!!
        // The purchase flow runs on the given activity. A cancelled purchase and a failed purchase
        // both arrive through onError and become an IllegalStateException, since the second
        // callback argument is not read.
        val transaction = suspendCoroutine<Pair<StoreTransaction, CustomerInfo>> { cont ->
            Purchases.sharedInstance.purchasePackageWith(
                activity,
                offer,
                onError = { error, _ -> cont.resumeWithException(IllegalStateException(error.message)) },
                onSuccess = { storeTransaction, customerInfo -> cont.resume(storeTransaction to customerInfo) }
            )
        }
        val customerInfo = transaction.second
        val entitlement = customerInfo.entitlements[product.id]!!
        return entitlement.toEntitlement()
    }

    /**
     * Reads the current offering; any RevenueCat error surfaces as an IllegalStateException.
     */
    override suspend fun getPurchasable(): List<PremiumProduct> {
        init()
        val offerings = suspendCoroutine<Offering> { cont ->
            Purchases.sharedInstance.getOfferingsWith(
                onError = { error -> cont.resumeWithException(IllegalStateException(error.message)) },
                onSuccess = { result -> cont.resume(result.current!!) }
            )
        }

        return offerings.availablePackages.map { p ->
            when (p.packageType) {
                // Lifetime packages become one-off article products; every other package type is
                // treated as a subscription.
                PackageType.LIFETIME ->
                    PremiumProduct.ArticleProduct(
                        id = p.identifier,
                        name = p.product.title,
                        price = p.product.price,
                        description = p.product.description
                    )

                else -> {
                    // Only the ISO-8601 periods "P1Y" and "P6M" are recognised. "P1Y" gives 1 with
                    // unit Year, "P6M" gives 6 with unit Month, and any other period, such as
                    // "P1M", gives 0 with unit Month.
                    val billingFrequency =
                        when (p.product.subscriptionPeriod) {
                            "P1Y" -> 1
                            "P6M" -> 6
                            else -> 0
                        }
                    val unit =
                        when (p.product.subscriptionPeriod) {
                            "P1Y" -> RenewalUnit.Year
                            else -> RenewalUnit.Month
                        }
                    // The trial length comes from the free trial period. "P1W" gives 7 days, which
                    // is 604800000 ms, and "P2W" gives 14 days. Anything else, including no trial,
                    // gives 0.
                    val trialDuration =
                        when (p.product.freeTrialPeriod) {
                            "P1W" -> 7.days
                            "P2W" -> 14.days
                            else -> 0.days
                        }
                    PremiumProduct.SubscriptionProduct(
                        id = p.identifier,
                        name = p.product.title,
                        price = p.product.price,
                        description = p.product.description,
                        trialDurationInMs = trialDuration.inWholeMilliseconds,
                        renewDuration = billingFrequency,
                        renewUnit = unit
                    )
                }
            }
        }
    }

    /**
     * Active RevenueCat entitlements take priority. Local stored purchases are consulted only when
     * RevenueCat returns none and the session reports premium as exactly true.
     */
    suspend fun getEntitlements(): List<Entitlement> {
        val now = Clock.System.now()
        val customerEntitlements = fetchCustomerEntitlements()
        if (customerEntitlements.isNotEmpty()) {
            return customerEntitlements
        }
        var purchases: List<StoredPurchase> = emptyList()
        if (repo.isPremium() == true) {
            purchases = repo.getPurchases()
            if (purchases.isEmpty()) {
                // Nothing stored yet: restore from the store and read again
                repo.restore()
                purchases = repo.getPurchases()
            }
        }
        val entitlements = ArrayList<Entitlement>()
        for (purchase in purchases) {
            // Lifetime purchases are always kept, whatever their dates.
            val entitlement = when (purchase) {
                is StoredPurchase.Lifetime -> purchase.toEntitlement()
                is StoredPurchase.Subscription -> {
                    // Purchases dated after the current time are skipped
                    if (Instant.fromEpochMilliseconds(purchase.purchaseTime) > now) {
                        continue
                    }
                    purchase.toEntitlement()
                }
            }
            entitlements.add(entitlement)
        }
        return entitlements
    }

    /**
     * Only entitlements in the active set are returned, so expired ones never reach callers.
     * Cancelling the caller stops the wait, but nothing here cancels the RevenueCat request
     * itself.
     */
    suspend fun fetchCustomerEntitlements(): List<Entitlement> {
        init()
        val infos = suspendCancellableCoroutine<List<EntitlementInfo>> { cont ->
            Purchases.sharedInstance.getCustomerInfoWith(
                onError = { error -> cont.resumeWithException(IllegalStateException(error.message)) },
                onSuccess = { customerInfo -> cont.resume(customerInfo.entitlements.active.values.toList()) }
            )
        }
        return infos.map { info -> info.toEntitlement() }
    }

    /**
     * Once Purchases is configured, later calls return immediately. A logged-in app user's id
     * becomes the RevenueCat app user id; with no user, null is passed and RevenueCat assigns an
     * anonymous id.
     */
    suspend fun init() {
        if (Purchases.isConfigured) {
            return
        }
        val resolver: AuthResolver by injection.di.instance()
        val user = resolver.getUser()
        val config: AppConfig by injection.di.instance()
        val configuration = PurchasesConfiguration.Builder(context, "REVENUECAT_API_KEY")
            // Purchases are only made through RevenueCat on Google builds
            .observerMode(config.store != AppStore.Google)
            .appUserID(user?.id)
            .build()
        Purchases.configure(configuration)
    }

    companion object {
        /** The premium backend's status endpoint (see StatusFetcher). */
        private const val STATUS_URL = "https://api.premium-service.example/auth/status"

        /**
         * A missing expiration date means the entitlement is permanent; otherwise the
         * java.util.Date is converted to a kotlinx Instant. The entitlement identifier is used as
         * the order id, and the original purchase date is used as the buy date.
         */
        private fun EntitlementInfo.toEntitlement(): Entitlement {
            val status = if (this.expirationDate == null) {
                PremiumState.Permanent
            } else {
                PremiumState.Expiring(expirationDate!!.toInstant().toKotlinInstant())
            }
            return Entitlement(
                orderId = identifier,
                buyDate = this.originalPurchaseDate.toInstant().toKotlinInstant(),
                expiration = status
            )
        }

        /**
         * Adds the auth and device headers sent to the status endpoint. A token is requested only
         * when a user is logged in.
         */
        private suspend fun PremiumResolverAdapter.mandatoryHeaders(
            requestBuilder: HttpRequestBuilder
        ) {
            val token = if (authResolver.getUser() == null) null else authResolver.getToken()
            // The manufacturer and model are joined by a space and upper-cased, e.g. manufacturer
            // "acme" and model "Box 1" give "ACME BOX 1".
            val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}".uppercase()
            val context: Context by injection.di.instance()
            // ANDROID_ID from secure settings is sent as the device id.
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            requestBuilder.header("Authorization", "Bearer ${token?.token}")
            requestBuilder.header("X-App-Version-Code", 40020406)
            requestBuilder.header("X-Device-Id", deviceId)
            requestBuilder.header("X-Device-Name", deviceName)
            requestBuilder.header("X-Platform", SyncEntities.Platform.AndroidTv.name)
        }
    }
}
