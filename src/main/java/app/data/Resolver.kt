package app.data

import fr.selleren.domain.resolvers.FetchMode

/** Reads the items of one category, whichever source holds them. */
interface Resolver<T> {
    suspend fun findByCategoryId(categoryId: Long, fetchMode: FetchMode): List<T>
}
