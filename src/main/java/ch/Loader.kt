package ch

import app.media.model.Profile
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.FetchMode

/** Loads every stored channel; a null profile means no profile filter. */
interface Loader {
    suspend fun loadByType(profile: Profile?, fetchMode: FetchMode): List<Channel>
}
