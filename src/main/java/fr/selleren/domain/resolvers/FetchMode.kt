package fr.selleren.domain.resolvers

/**
 * Which slice of the stored items a query returns: FetchMode(0L, 50L) asks for the first 50.
 */
data class FetchMode(val offset: Long, val limit: Long) {
    /** Queries that limit by series or channel read the same limit under these names. */
    val seriesId: Long get() = limit
    val channelId: Long get() = limit
    val value: Long get() = limit

    companion object {
        /** No limit: every stored item. */
        val DEFAULT = FetchMode(0L, Int.MAX_VALUE.toLong())
        val CACHED = DEFAULT
        val NO_FETCH = DEFAULT
        val Recent = DEFAULT
        val Search = DEFAULT
    }
}
