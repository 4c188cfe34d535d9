/*
 * Builds full movie records for the VOD repository by merging a locally stored movie with the
 * Xtream Codes VOD info endpoint (through router) and TMDB (through tmdbRouter). findById reads
 * the local record and returns it unchanged if it is fresh. Otherwise it fetches Xtream info and,
 * when allowed, TMDB details, then fills each field from the first usable value, usually in the
 * order TMDB, Xtream, stored. The other methods hand TMDB trending and actor results to local for
 * mapping, fetch one actor, or download the movie list for an account into a file under
 * router.directory.
 */
package fr.selleren.domain.resolvers.repositories

import fr.selleren.domain.utils.firstNotBlank
import app.resolver.ContentMapper as MovieLocalRepositoryAdapter
import app.resolver.VodRemoteRepository
import app.tmdb.TmdbClientHolder as TmdbUrlConfigurator
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.resolvers.FullDetailsActor
import fr.selleren.domain.tmdb.api.TmdbRequest
import fr.selleren.domain.tmdb.models.GetActorResult
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import fr.selleren.domain.tmdb.models.TmdbImageQuality
import fr.selleren.domain.tmdb.models.TmdbPagedResult
import fr.selleren.domain.tmdb.models.tmdbImagePath
import fr.selleren.domain.utils.findPlaylist
import fr.selleren.domain.utils.toRemoteStreamId
import fr.selleren.domain.xtream.models.XtreamCodesApiGetVodInfosResponse
import app.core.AppPreferences
import app.core.Logger2 as Logger
import xtream.VodStreamsRequest as AllMoviesRequest
import xtream.VodInfoRequest as GetVodInfoRequest
import xtream.CacheConfig as UrlConfigurator
import xtream.directory
import xtream.download
import xtream.get
import kotlinx.datetime.Clock
import xtream.mapVideoInfo
import java.io.File
import java.util.Locale
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toKotlinLocalDate
import org.kodein.di.instance
import app.media.model.Category
import app.media.model.Description
import app.media.model.Profile as Playlist
import app.media.model.SeriesItem
import app.media.model.Visual
import app.media.model.XtreamCodesAccount
import di.injection

class MovieRemoteRepositoryAdapter(
    val router: UrlConfigurator,
    val tmdbRouter: TmdbUrlConfigurator,
    val local: MovieLocalRepositoryAdapter,
) : VodRemoteRepository {

    /**
     * Returns a copy of the local movie and never writes it back; saving the result is left to the
     * caller.
     */
    override suspend fun findById(id: Long): Movie {
        // Kodein delegate that resolves the preferences from the DI container, read only in the
        // TMDB branch below.
        val preferences: AppPreferences by injection.di.instance()
        val movie = local.findById(id)
        val now = Clock.System.now()
        // Details fetched less than six hours ago are served as they are
        if (movie.lastMetaDataFetch != null && (now - movie.lastMetaDataFetch).absoluteValue < 6.hours) {
            Logger.debug("Skipping movie fetch, last fetch was ${(now - movie.lastMetaDataFetch).inWholeMinutes} minutes ago")
            return movie
        }
        // Any failure here, whether the playlist lookup, the request or parsing, becomes null and
        // leads to the early return below.
        val vodInfo = runCatching {
            val playlist = id.findPlaylist()
            router.get<XtreamCodesApiGetVodInfosResponse>(playlist, GetVodInfoRequest(id.toRemoteStreamId(playlist)))
        }.getOrNull()
        // A tmdbId already stored wins over the one Xtream reports; an Xtream value that is not a
        // number fails toLongOrNull and is dropped, leaving tmdbId null and TMDB unused.
        val tmdbId = listOfNotNull(movie.tmdbId, vodInfo?.info?.tmdb_id?.toLongOrNull()).firstOrNull()
        // This return does not set lastMetaDataFetch, so the next call tries the remote sources
        // again.
        if (vodInfo?.info == null) {
            return movie.copy(hasDetails = true)
        }
        val details = tmdbId?.let {
            runCatching {
                // TMDB is skipped when it is disabled in preferences or the movie is flagged
                // badMetaData, which leaves details null.
                if (!preferences.tmdbMovieEnabled || movie.badMetaData) {
                    null
                } else {
                    // A timeout throws inside runCatching, so a slow TMDB answer also yields null
                    // details.
                    withTimeout(5.seconds) {
                        tmdbRouter.get<GetVodDetailsResult>(TmdbRequest.GetMovieDetailsRequest(it))
                    }
                }
            }.getOrNull()
        }
        // Logos: the device language first, then English
        val logo = details?.images?.logos?.filterNotNull().orEmpty()
            .maxByOrNull {
                // maxByOrNull keeps the first of equally scored entries, so among logos in neither
                // the device language nor English, TMDB's order decides; with device language fr,
                // a fr logo (3) beats an en one (2).
                when (it.iso_639_1) {
                    Locale.getDefault().language -> 3
                    "en" -> 2
                    "null" -> 1
                    else -> 1
                }
            }?.file_path?.tmdbImagePath(TmdbImageQuality.Original)
        // Posters and backdrops: images of other or no language first, then the device language, then English
        val poster = details?.images?.posters?.filterNotNull().orEmpty()
            .maxByOrNull {
                // Because both "null" and any other language score 3, a German poster outranks a
                // French one (2) on a French device; the first such poster in the list wins.
                when (it.iso_639_1) {
                    Locale.getDefault().language -> 2
                    "en" -> 1
                    "null" -> 3
                    else -> 3
                }
            }?.file_path?.tmdbImagePath(TmdbImageQuality.PosterNormal)
        // Same ranking as posters, but the chosen backdrop is built at Original quality.
        val backdrop = details?.images?.backdrops?.filterNotNull().orEmpty()
            .maxByOrNull {
                when (it.iso_639_1) {
                    Locale.getDefault().language -> 2
                    "en" -> 1
                    "null" -> 3
                    else -> 3
                }
            }?.file_path?.tmdbImagePath(TmdbImageQuality.Original)
        // The container extension reported by Xtream replaces the stored format when present.
        val containerExtension = vodInfo.movie_data?.container_extension ?: movie.format
        val video = mapVideoInfo(vodInfo.info.video)
        // Ratings of 0.1 or below count as missing, except the stored one; for example, a TMDB
        // vote_average of 0.0 with an Xtream rating of "7.2" gives 7.2. If every name source is
        // blank, name becomes an empty string.
        return movie.copy(
            name = firstNotBlank(details?.title, movie.name) ?: "",
            visual = Visual(
                firstNotBlank(poster, vodInfo.info.cover_big, vodInfo.info.movie_image, movie.visual?.cover),
                firstNotBlank(
                    backdrop,
                    vodInfo.info.backdrop_path?.value?.firstOrNull(),
                    movie.visual?.backdrop?.tmdbImagePath(TmdbImageQuality.Original),
                ),
                logo,
            ),
            description = Description(
                firstNotBlank(details?.tagline, vodInfo.info.description, movie.description.short),
                firstNotBlank(details?.overview, vodInfo.info.description, vodInfo.info.plot, movie.description.long),
            ),
            rating = listOfNotNull(
                details?.vote_average?.takeIf { it > 0.1 },
                vodInfo.info.rating?.toDoubleOrNull()?.takeIf { it > 0.1 },
                vodInfo.info.rating_kinopoisk?.takeIf { it > 0.1 },
                movie.rating,
            ).firstOrNull(),
            releaseDate = listOfNotNull(
                details?.releaseDate?.toKotlinLocalDate()?.atTime(0, 0)?.toInstant(TimeZone.UTC),
                vodInfo.info.releasedate?.let {
                    try {
                        // Only ISO dates such as 2020-05-17 parse; any other format is logged and
                        // skipped, so the stored date is used. Every date is set to midnight UTC.
                        LocalDate.parse(it).atTime(0, 0).toInstant(TimeZone.UTC)
                    } catch (e: Throwable) {
                        Logger.error(message = "A try catch failed ", throwable = e)
                        null
                    }
                },
                movie.releaseDate,
            ).firstOrNull(),
            hasDetails = true,
            duration = listOfNotNull(
                details?.runtime?.toLong()?.minutes,
                vodInfo.info.duration_secs?.toLongOrNull()?.seconds,
                movie.duration,
            ).firstOrNull(),
            casting = firstNotBlank(vodInfo.info.cast, vodInfo.info.actors, movie.casting),
            genres = firstNotBlank(
                details?.genres?.mapNotNull { it.name }?.joinToString(", "),
                vodInfo.info.genre,
                movie.genres,
            ),
            directors = firstNotBlank(vodInfo.info.director, movie.directors),
            trailer = listOfNotNull(vodInfo.info.youtube_trailer, movie.trailer).firstOrNull { it.isNotBlank() },
            format = containerExtension,
            lastMetaDataFetch = Clock.System.now(),
            tmdbId = tmdbId,
            xcVideoData = video,
        )
    }

    /**
     * Errors from the TMDB request are not caught and reach the caller.
     */
    override suspend fun getTrending(): List<SeriesItem> {
        return local.mapPaged(
            tmdbRouter.get<TmdbPagedResult<GetVodDetailsResult>>(
                TmdbRequest.TrendingRequest(Category.CategoryType.Movies)
            )
        )
    }

    override suspend fun fetchAll(account: XtreamCodesAccount?): List<SeriesItem> = error("")

    /**
     * Nullable release dates sort last in this descending order, so undated credits follow the
     * newest films.
     */
    override suspend fun findByActorId(actorId: Long): List<SeriesItem> {
        return local.mapDetails(
            tmdbRouter.get<GetActorResult>(
                TmdbRequest.GetActorMoviesRequest(actorId)
            ).cast.orEmpty().map {
                // Turns the relative image paths into full TMDB URLs before local maps the
                // credits.
                it.copy(
                    backdrop_path = it.backdrop_path?.tmdbImagePath(TmdbImageQuality.Original),
                    poster_path = it.poster_path?.tmdbImagePath(TmdbImageQuality.Original),
                )
            }.sortedByDescending {
                it.releaseDate
            }
        )
    }

    override suspend fun downloadMoviesJson(playlist: Playlist?, account: XtreamCodesAccount?): File {
        // A null playlist makes the name start with "null", so calls without a playlist share one
        // file.
        val fileName = "${playlist?.id}#movies.json"
        // account must be non-null; the cast throws otherwise, before any file is touched.
        val xtreamAccount = account as XtreamCodesAccount
        val request = AllMoviesRequest
        val file = File(router.directory, fileName)
        // The file is recreated empty so the download never appends to an earlier list, and
        // deleteOnExit removes it when the JVM exits.
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        file.deleteOnExit()
        return router.download(request, xtreamAccount, file)
    }

    override suspend fun findActor(actorId: Long): FullDetailsActor {
        // Only profile_path is rewritten, to a full image URL at Original quality.
        return tmdbRouter.get<FullDetailsActor>(TmdbRequest.GetActorRequest(actorId)).let {
            it.copy(profile_path = it.profile_path?.tmdbImagePath(TmdbImageQuality.Original))
        }
    }

}
