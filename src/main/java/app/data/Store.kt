package app.data

import fr.selleren.domain.resolvers.FetchMode

/** Loads every stored item of one kind. */
interface Store<T> {
    suspend fun loadAll(fetchMode: FetchMode): List<T>
}
