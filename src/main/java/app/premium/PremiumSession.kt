package app.premium

interface PremiumSession {

    /**
     * Nullable result lets callers distinguish an unknown status from not premium.
     */
    fun isPremium(): Boolean?

    fun clear()

    fun restore()

    /** The purchases this session keeps, read by PremiumResolverAdapter when it lists entitlements. */
    fun getPurchases(): List<com.solsanor.iptv.utils.premium.StoredPurchase>

}
