package app.premium

interface PremiumSession {

    /**
     * Nullable result lets callers distinguish an unknown status from not premium.
     */
    fun isPremium(): Boolean?

    fun clear()

    fun restore()

}
