package ch

import fr.selleren.domain.resolvers.FetchMode

/**
 * Reads the items started and not finished (recently watched); each resolver narrows the element
 * type to its own kind.
 */
interface PendingLoader {
    suspend fun resolvePending(fetchMode: FetchMode): List<Any>
}
