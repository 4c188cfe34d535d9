package app.resolver

/**
 * Contract for objects that can be refreshed on demand.
 */
interface Refresher {
    /** Refreshes the implementing object. */
    fun refresh()
}
