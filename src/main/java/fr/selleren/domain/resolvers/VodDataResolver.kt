/*
 * Turns a playlist item's TMDB id into a one-shot flow of title details. findData picks the TMDB
 * type and the result mapper from the item's class. findDataInternal makes one TMDB request and
 * builds the cast, the similar titles and the recommendations from it. The SeriesResolver
 * extension returns an empty flow for items without a TMDB id.
 */
package fr.selleren.domain.resolvers

import di.injection
import fr.selleren.domain.entities.Movie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.media.model.Series
import app.media.model.SeriesItem
import org.kodein.di.instance
import app.resolver.ContentMapper
import app.resolver.ShowMapper
import app.vod.resolvers.TitleDetails
import app.vod.resolvers.Actor
import app.tmdb.TmdbClientHolder
import app.tmdb.request
import fr.selleren.domain.tmdb.api.TmdbRequest
import fr.selleren.domain.tmdb.models.GetDataResult
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import fr.selleren.domain.tmdb.models.TmdbImageQuality
import fr.selleren.domain.tmdb.models.tmdbImagePath
import kotlinx.coroutines.flow.emptyFlow

/**
 * Emits exactly one value when collected; an item that is neither a Movie nor a Series throws
 * inside the flow, so the collector gets the error.
 */
fun findData(movie: SeriesItem, movieId: Long): Flow<TitleDetails> = flow {
    val result = when (movie) {
        is Movie -> findDataInternal(movieId, "movie") { credits ->
            if (credits.isEmpty())
                // An empty TMDB list returns early, so no mapper is fetched from the container.
                return@findDataInternal emptyList()
            val repo by injection.di.instance<ContentMapper>()
            repo.mapList(credits)
        }

        is Series -> findDataInternal(movieId, "tv") { credits ->
            if (credits.isEmpty())
                return@findDataInternal emptyList()
            val repo by injection.di.instance<ShowMapper>()
            repo.mapList(credits)
        }

        else -> error("No TMDB data for ${movie::class.simpleName}")
    }
    emit(result)
}

/**
 * The TMDB data of the title [tmdbId] of [type] ("movie" or "tv"): its cast (actors without a name
 * are dropped), and its similar titles and recommendations as [mapper] finds them in the playlist.
 */
internal suspend fun findDataInternal(
    tmdbId: Long,
    type: String,
    mapper: suspend (List<GetVodDetailsResult>) -> List<SeriesItem>,
): TitleDetails {
    val router by injection.di.instance<TmdbClientHolder>()
    val data: GetDataResult = router.request(TmdbRequest.GetData(tmdbId, type))
    // A missing credits block or cast gives no actors; the role falls back to the department, then
    // to an empty string, and a missing picture stays null.
    val actors = data.credits?.cast.orEmpty().mapNotNull { actor ->
        val name = actor.name ?: return@mapNotNull null
        Actor(
            actor.id,
            name,
            actor.character ?: actor.known_for_department ?: "",
            actor.profile_path?.tmdbImagePath(TmdbImageQuality.Original)
        )
    }
    // The mapper runs twice, similar titles first and then recommendations.
    return TitleDetails(
        actors = actors,
        similarTitles = mapper(data.similar?.results.orEmpty()),
        recommendations = mapper(data.recommendations?.results.orEmpty()),
    )
}

/** The TMDB data of [item] (see [findData]); nothing when the item has no TMDB id. */
fun SeriesResolver.findData(item: SeriesItem): Flow<TitleDetails> =
    item.tmdbId?.let { findData(item, it) } ?: emptyFlow()
