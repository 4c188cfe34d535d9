/*
 * Delegates fetching to the wrapped Fetchable, passing it only the fetch mode it is given.
 */
package app.resolver

import fr.selleren.domain.resolvers.FetchMode
import app.media.model.Profile

class ProfileFetcher<T>(
    val repo: Fetchable<T>,
) {
    suspend fun fetch(
        profile: Profile,
        fetchMode: FetchMode,
    ): List<T> = repo.fetch(fetchMode)
}
