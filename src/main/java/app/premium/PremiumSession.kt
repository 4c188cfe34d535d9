package app.premium

interface PremiumSession : gh.n_2 {

    /**
     * Nullable result lets callers distinguish an unknown status from not premium.
     */
    fun isPremium(): Boolean?

    fun clear()

    fun restore()

}
