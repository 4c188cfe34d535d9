package app.resolver

import fr.selleren.domain.resolvers.FetchMode

/**
 * Read access by fetch mode, plus a count with an untyped result.
 */
interface Query<T> {
    suspend fun find(fetchMode: FetchMode): List<T>

    suspend fun count(): Any?

    /** Clears the watch history the [find] above reads: the settings' "clear history". */
    suspend fun clearPending()
}
