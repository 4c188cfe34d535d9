package ch

import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.FetchMode

/** Loads the channels of one category by the category's id. */
interface ByIdLoader {
    suspend fun loadChannel(id: Long, fetchMode: FetchMode = FetchMode.DEFAULT): List<Channel>
}
