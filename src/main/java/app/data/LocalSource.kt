package app.data

import app.media.model.Profile
import fr.selleren.domain.resolvers.FetchMode
import java.io.File

/**
 * The local store of one kind of item for the resolvers: reads by category or id, writes a
 * downloaded file, a list or one item.
 */
interface LocalSource<T> {
    suspend fun findByCategoryId(categoryId: Long, fetchMode: FetchMode): List<T>

    /** Keeps an item fetched from the remote source. */
    suspend fun store(data: Any)

    suspend fun findById(id: Long): T

    /** Imports a downloaded file for the profile; returns how many items it held. */
    suspend fun save(payload: File, profile: Profile): Long

    suspend fun saveAll(profile: Profile, items: List<T>)

    /** Writes the item and returns it as stored. */
    suspend fun update(item: T): T
}
