/*
 * Answers series queries from two remote sources: an Xtream-style panel reached through router,
 * and TMDB reached through tmdb. localRepository supplies the stored series and turns TMDB results
 * into SeriesItem lists. findById is the main path. It returns the stored series if it was fetched
 * within six hours; otherwise it fetches series info for the playlist's account and merges it over
 * the stored copy. It then optionally enriches that merge with TMDB details under a five second
 * timeout, falling back to the merged series on any failure except cancellation.
 */
package fr.selleren.domain.resolvers.repositories

import app.core.Logger2 as Logger
import app.core.AppPreferences as Preferences
import di.injection
import app.media.model.Category
import app.media.model.Description
import app.media.model.Profile as Playlist
import app.media.model.Series
import app.media.model.SeriesItem
import app.media.model.Visual
import app.media.model.XtreamAccount
import app.resolver.ShowMapper
import app.resolver.ShowSource
import app.tmdb.TmdbClientHolder
import fr.selleren.domain.utils.Coalesce as i2_2
import fr.selleren.domain.tmdb.api.TmdbRequest
import fr.selleren.domain.tmdb.models.GetActorResult
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import fr.selleren.domain.tmdb.models.TmdbImageQuality
import fr.selleren.domain.tmdb.models.TmdbPagedResult
import fr.selleren.domain.tmdb.models.tmdbImagePath
import fr.selleren.domain.utils.findPlaylist
import fr.selleren.domain.utils.remoteSeriesId
import fr.selleren.domain.xtream.models.XtreamCodesApiGetSeriesInfosResponse
import java.io.File
import java.util.Locale
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import org.kodein.di.instance
import xtream.CacheConfig
import xtream.SeriesRequest as GetSeries
import xtream.SeriesInfoRequest as GetSeriesInfo
import xtream.toSeries
import xtream.download
import xtream.get
import app.tmdb.request
import app.resolver.SeriesRemoteRepository

class SeriesRemoteRepositoryAdapter(
    private val router: CacheConfig,
    private val tmdb: TmdbClientHolder,
    private val localRepository: ShowMapper,
) : SeriesRemoteRepository {

    /**
     * Requests the actor's TV credits and treats a null cast as an empty list. Relative poster and
     * backdrop paths become Original quality image paths, and items are sorted by descending
     * popularity (12.5 before 3.0) before localRepository maps them.
     */
    override suspend fun findByActorId(actorId: Long): List<SeriesItem> {
        val result = tmdb.request<GetActorResult>(TmdbRequest.PersonTvCredits(actorId))
        val series = (result.cast ?: emptyList())
            .map { item: GetVodDetailsResult ->
                item.copy(
                    backdrop_path = item.backdrop_path?.let { tmdbImagePath(it, TmdbImageQuality.Original) },
                    poster_path = item.poster_path?.let { tmdbImagePath(it, TmdbImageQuality.Original) },
                )
            }
            .sortedByDescending { it.popularity }
        return localRepository.fromTmdbResults(series)
    }

    override suspend fun findById(id: Long): Series {
        val local = localRepository.findById(id)
        val now = Clock.System.now()
        // A null lastFetch means the series was never fetched, so the six hour shortcut is skipped
        // and the panel is always queried.
        val lastFetch = local.lastFetch
        // Series fetched less than 6 hours ago are served from the local copy
        if (lastFetch != null && (now - lastFetch).absoluteValue < 6.hours) {
            // absoluteValue also lets a lastFetch up to six hours in the future count as recent.
            Logger.d("Skipping series fetch, last fetch was " + (now - lastFetch).inWholeMinutes + " minutes ago")
            return local
        }
        // The playlist found for the local id supplies both the account and the id translation
        // needed by the panel request.
        val playlist = findPlaylist(id)
        val response = router.get<XtreamCodesApiGetSeriesInfosResponse>(
            GetSeriesInfo(remoteSeriesId(id, playlist)),
            playlist.account,
        )
        // Passing the local id keeps the remote series tied to the same local identity.
        val remote = response.toSeries(playlist, playlist.account, id)
        val fetchedAt = Clock.System.now()
        // Dates, rating and duration take the larger of remote and local, so remote rating 7.1
        // against local 8.0 keeps 8.0. Instant.DISTANT_PAST keeps the modification list non-empty,
        // so the !! cannot fail.
        val merged = local.copy(
            name = i2_2.v(remote.name, local.name) ?: "",
            episodes = remote.episodes,
            lastModificationDate = listOfNotNull(remote.updatedAt, local.updatedAt, Instant.DISTANT_PAST).maxOrNull()!!,
            releaseDate = listOfNotNull(remote.releaseDate, local.releaseDate).maxOrNull(),
            genres = i2_2.v(remote.genres, local.genres),
            casting = i2_2.v(remote.cast, local.cast),
            trailer = i2_2.v(remote.trailer, local.trailer),
            visual = Visual(
                i2_2.v(arrayOf(remote.visual?.poster, local.visual?.poster)),
                i2_2.v(remote.visual?.backdrop, local.visual?.backdrop),
                null,
            ),
            rating = listOfNotNull(remote.rating, local.rating).maxOrNull(),
            duration = listOfNotNull(remote.duration, local.duration).maxOrNull(),
            description = Description(
                i2_2.v(arrayOf(remote.description.overview, local.description.overview)),
                i2_2.v(remote.description.tagline, local.description.tagline),
            ),
            directors = i2_2.v(remote.director, local.director),
            hasDetails = true,
            lastMetaDataFetch = fetchedAt,
        )

        // Enrichment with TMDB is best effort: any failure keeps the merged series
        return try {
            // Preferences are read on every call, so toggling tmdbSeriesEnabled takes effect on the next
            // fetch that passes the 6 hour check.
            val preferences: Preferences by injection.di.instance()
            // The returns inside this try leave findById directly with the merged series.
            if (!preferences.tmdbSeriesEnabled) {
                return merged
            }
            // A per-series flag skips TMDB even when the preference is on.
            if (local.tmdbDisabled) {
                return merged
            }
            // A lookup longer than 5000 ms, or a null result, yields the merged series without
            // TMDB data.
            val details = withTimeoutOrNull(5000L) { tmdb.findDetails(merged) } ?: return merged
            val images = details.images

            // Logos: user language first, then English, then anything else
            val logo = (images?.logos?.filterNotNull() ?: emptyList())
                .maxByOrNull { image ->
                    when (image.iso_639_1) {
                        // maxByOrNull keeps the first of equal scores, so ties follow TMDB's
                        // order. With device language "de", a "de" logo scores 3 and beats an "en"
                        // one scoring 2.
                        Locale.getDefault().language -> 3
                        "en" -> 2
                        "null" -> 1
                        else -> 1
                    }
                }
                ?.file_path?.let { tmdbImagePath(it, TmdbImageQuality.Original) }

            // Posters and backdrops: images without text first, then user language, then English
            val poster = (images?.posters?.filterNotNull() ?: emptyList())
                .maxByOrNull { image ->
                    when (image.iso_639_1) {
                        // Entries whose language code is the text "null" score 3, so for codes
                        // ["en", "null"] the second poster is chosen.
                        Locale.getDefault().language -> 2
                        "en" -> 1
                        "null" -> 3
                        else -> 0
                    }
                }
                ?.file_path?.let { tmdbImagePath(it, TmdbImageQuality.Original) }

            // Same scoring as posters; an empty or absent list gives null, and the visual below
            // then falls back to TMDB's path or the current image.
            val backdrop = (images?.backdrops?.filterNotNull() ?: emptyList())
                .maxByOrNull { image ->
                    when (image.iso_639_1) {
                        Locale.getDefault().language -> 2
                        "en" -> 1
                        "null" -> 3
                        else -> 0
                    }
                }
                ?.file_path?.let { tmdbImagePath(it, TmdbImageQuality.Original) }

            val tmdbId = details.id
            val name = details.name ?: merged.name
            // Unlike the panel merge, TMDB's vote average replaces the rating rather than
            // competing for the maximum.
            val rating = details.voteAverage ?: merged.rating
            // TMDB overview and tagline replace the current ones only when present.
            val description = merged.description.let { current ->
                current.copy(
                    short = details.overview ?: current.overview,
                    long = details.tagline ?: current.tagline,
                )
            }
            // An unparseable date is logged and becomes null; a parsed date becomes midnight UTC.
            val firstAirDate = details.firstAirDate?.let { date ->
                try {
                    LocalDate.parse(date)
                } catch (e: Throwable) {
                    Logger.e(message = "A try catch failed ", throwable = e)
                    null
                }?.atStartOfDayIn(TimeZone.UTC)
            }
            // Keeps the later of TMDB's first air date and the merged release date.
            val releaseDate = listOfNotNull(firstAirDate, merged.releaseDate).maxOrNull()
            // Genre names are joined with ", ", so ["Drama", "Crime"] becomes "Drama, Crime".
            val genres = i2_2.v(
                arrayOf(details.genres?.mapNotNull { it?.name }?.joinToString(", "), merged.genres)
            )
            val currentVisual = merged.visual
            // Each slot prefers the chosen TMDB image, then TMDB's own path, then the current
            // value.
            val visual = Visual(
                i2_2.v(arrayOf(poster, details.posterPath, currentVisual?.poster)),
                i2_2.v(arrayOf(backdrop, details.backdropPath, currentVisual?.backdrop)),
                i2_2.v(arrayOf(logo, currentVisual?.logo)),
            )
            val episodes = merged.episodes.map { episode ->
                val updated = try {
                    // first throws when no season or episode number matches; the catch logs it and
                    // the episode stays unchanged.
                    val tmdbEpisode = details.seasons
                        .first { it.seasonNumber == episode.season.toInt() }
                        .episodes
                        .first { it.episodeNumber == episode.number.toInt() }
                    // Only cover falls back to the existing image; title, plot and rating take
                    // TMDB's values.
                    episode.copy(
                        title = tmdbEpisode.name,
                        plot = tmdbEpisode.overview,
                        cover = tmdbEpisode.stillPath ?: episode.image,
                        rating = tmdbEpisode.voteAverage,
                    )
                } catch (e: Throwable) {
                    Logger.e(message = "A try catch failed ", throwable = e)
                    null
                }
                updated ?: episode
            }
            // tmdbId is recorded only on this successful path; every fallback returns merged
            // without it.
            merged.copy(
                name = name,
                visual = visual,
                rating = rating,
                releaseDate = releaseDate,
                genres = genres,
                description = description,
                episodes = episodes,
                tmdbId = tmdbId,
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being swallowed by the
            // Throwable catch below.
            throw e
        } catch (e: Throwable) {
            // Any other failure during enrichment is logged and the panel-merged series is
            // returned.
            Logger.e(message = "A try catch failed ", throwable = e)
            merged
        }
    }

    override suspend fun getTrending(): List<SeriesItem> {
        // Trending series come only from TMDB and are mapped by localRepository.
        val result = tmdb.request<TmdbPagedResult<GetVodDetailsResult>>(TmdbRequest.Trending(Category.Kind.Series))
        return localRepository.fromTrending(result)
    }

    override suspend fun getAll(account: XtreamAccount): List<Series> {
        error("")
    }

    override suspend fun downloadAll(playlist: Playlist?, account: XtreamAccount): File {
        // The cache key embeds the playlist id, which interpolates as "null" when playlist is
        // absent, so all such downloads share one key.
        return router.download("${playlist?.id}#series.json", account, GetSeries)
    }
}
