package app.resolver

import app.media.model.Profile
import app.media.model.Series
import app.media.model.SeriesItem
import app.media.model.XtreamAccount
import java.io.File

/**
 * The series' remote side as SeriesRemoteRepositoryAdapter writes it (the panel's info merged with
 * TMDB, trending, an actor's series), answering the series resolver's [ShowSource] names.
 */
interface SeriesRemoteRepository : ShowSource {
    override suspend fun findById(id: Long): Series

    suspend fun findByActorId(actorId: Long): List<SeriesItem>

    suspend fun getTrending(): List<SeriesItem>

    suspend fun getAll(account: XtreamAccount): List<Series>

    suspend fun downloadAll(playlist: Profile?, account: XtreamAccount): File

    override suspend fun getAll(): List<SeriesItem> = getTrending()

    /** The sync downloads the playlist's series into a file, which the local store then imports. */
    override suspend fun findAllOptimized(prof: Profile?, acc: XtreamAccount?): File =
        downloadAll(prof, acc ?: prof!!.account)

    /** The panel gives the seasons only with a series' details ([findById]); no list of them is fetched. */
    override suspend fun getSeasons(id: Long): List<SeriesItem> =
        throw UnsupportedOperationException("${javaClass.simpleName} does not fetch this")
}
