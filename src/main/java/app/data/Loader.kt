package app.data

import app.media.model.Profile
import fr.selleren.domain.resolvers.FetchMode

/** Loads the items of one kind for a profile; null stands for no profile filter. */
interface Loader<T> {
    suspend fun fetchAll(profile: Profile?, fetchMode: FetchMode): List<T>
}
