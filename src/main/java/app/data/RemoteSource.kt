package app.data

import app.media.model.Profile
import app.media.model.XtreamAccount
import java.io.File

/**
 * The panel side of one kind of item for the resolvers: a lookup, the whole list, or the list
 * downloaded into a file.
 */
interface RemoteSource<T> {
    suspend fun findById(id: Long): Any

    suspend fun findAll(account: XtreamAccount): List<T>

    /** Downloads the profile's list into a cache file and returns that file. */
    suspend fun findAllOptimized(prof: Profile?, acc: XtreamAccount?): File

    suspend fun sync(account: XtreamAccount): Any
}
