package app.resolver

import fr.selleren.domain.resolvers.FetchMode

/**
 * Generic contract for fetching data.
 */
interface Fetchable<T> {
    /** Fetches data based on the specified [fetchMode]. */
    suspend fun fetch(fetchMode: FetchMode): List<T>
}
