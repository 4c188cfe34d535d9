package app.data

import app.media.model.Profile
import app.media.model.XtreamAccount
import java.io.File

/**
 * The panel side of one kind of item for the resolvers: a lookup, the whole list, or the list
 * downloaded into a file. A source overrides the ways of fetching its panel answers; the others
 * throw.
 */
interface RemoteSource<T> {
    suspend fun findById(id: Long): Any = unsupported()

    suspend fun findAll(account: XtreamAccount): List<T> = unsupported()

    /** Downloads the profile's list into a cache file and returns that file. */
    suspend fun findAllOptimized(prof: Profile?, acc: XtreamAccount?): File = unsupported()

    /** The profile's items that its settings let through. */
    suspend fun findFiltered(profile: Profile, account: XtreamAccount): List<T> = unsupported()

    suspend fun sync(account: XtreamAccount): Any = unsupported()

    private fun unsupported(): Nothing = throw UnsupportedOperationException("${javaClass.simpleName} does not fetch this")
}
