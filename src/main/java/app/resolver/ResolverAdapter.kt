/*
 * Serves fetchAll from the local store's loadAll with the given fetch mode, so results come from
 * local data whatever profile is passed.
 */
package app.resolver

import fr.selleren.domain.resolvers.FetchMode
import app.data.Loader
import app.data.Store
import app.media.model.Profile
import app.remote.repositories.RemoteRepository

class ResolverAdapter<T>(
    val profileRepository: RemoteRepository,
    val localRepository: Store<T>,
) : Loader<T> {
    override suspend fun fetchAll(
        profile: Profile?,
        fetchMode: FetchMode,
    ): List<T> = localRepository.loadAll(fetchMode)
}
