package app.premium

/**
 * Implementation of [PremiumSession] that uses no external billing API nor database.
 * This implementation provides a stub for every call: premium status is always `false`.
 */
object NoPremiumSession : PremiumSession {

    /**
     * Always false, so every premium check fails.
     */
    override fun isPremium(): Boolean? {
        return false
    }

    override fun clear() = Unit

    override fun restore() = Unit

    /** No purchases are kept without a billing API. */
    override fun getPurchases(): List<com.solsanor.iptv.utils.premium.StoredPurchase> = emptyList()

    /**
     * No-op, like every other member here.
     */
    fun c() = Unit
}
