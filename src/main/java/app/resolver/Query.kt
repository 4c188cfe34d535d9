package app.resolver

import app.data.FetchMode

/**
 * Read access by fetch mode, plus a count with an untyped result.
 */
interface Query<T> {
    suspend fun find(fetchMode: FetchMode): List<T>

    suspend fun count(): Any?
}
