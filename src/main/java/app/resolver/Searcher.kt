/*
 * Finds identifiable items matching a text query under a given fetch mode.
 */
package app.resolver

import fr.selleren.domain.resolvers.FetchMode
import app.media.model.Identifiable

interface Searcher<T : Identifiable> {
    suspend fun search(
        query: String,
        fetchMode: FetchMode,
    ): List<T>
}
