package app.resolver

import app.media.model.Profile
import app.media.model.SeriesItem
import app.media.model.XtreamCodesAccount
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.resolvers.FullDetailsActor
import java.io.File

/**
 * The films' remote side as MovieRemoteRepositoryAdapter writes it (the panel's info merged with
 * TMDB, trending, actors), answering the movie resolver's [ActorSource] names.
 */
interface VodRemoteRepository : ActorSource {
    override suspend fun findById(id: Long): Movie

    suspend fun getTrending(): List<SeriesItem>

    suspend fun fetchAll(account: XtreamCodesAccount?): List<SeriesItem>

    suspend fun findByActorId(actorId: Long): List<SeriesItem>

    suspend fun downloadMoviesJson(playlist: Profile?, account: XtreamCodesAccount?): File

    suspend fun findActor(actorId: Long): FullDetailsActor

    override suspend fun getCredits(id: Long): List<SeriesItem> = findByActorId(id)

    override suspend fun getAll(): List<SeriesItem> = getTrending()

    override suspend fun getActor(id: Long): FullDetailsActor = findActor(id)

    /** The sync downloads the playlist's films into a file, which the local store then imports. */
    override suspend fun findAllOptimized(prof: Profile?, acc: XtreamCodesAccount?): File = downloadMoviesJson(prof, acc)
}
