package pending

import fr.selleren.domain.resolvers.FetchMode

/** Reads the items of one kind that were started and not finished. */
interface PendingResolver<T> {
    suspend fun fetchPending(mode: FetchMode): List<T>
}
