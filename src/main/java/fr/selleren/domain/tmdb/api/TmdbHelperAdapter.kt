/*
 * Wraps two TMDb lookups in suspend functions that resolve their clients through inject()
 * delegates on each call, so the class keeps no state and its methods can be called in any order.
 * Actor search hands a typed request to the injected client holder and filters the paged result.
 * Series lookup builds its own URLs: when the series has no TMDb id it first runs a title search,
 * then fetches details with seasons, images and videos in a single request and maps the raw JSON
 * by hand into a TmdbSeriesDetails.
 */
package fr.selleren.domain.tmdb.api

import di.inject
import app.media.model.Series
import app.tmdb.TmdbEpisode
import app.tmdb.TmdbGenre
import app.tmdb.TmdbClientHolder
import app.tmdb.TmdbSeason
import app.tmdb.TmdbSeriesDetails
import app.tmdb.cleanTitle
import app.tmdb.request
import app.tmdb.tmdbBaseUrl
import app.vod.resolvers.Actor
import app.core.Logger2
import fr.selleren.domain.resolvers.TmdbActor
import fr.selleren.domain.tmdb.models.GetMovieImagesResult
import fr.selleren.domain.tmdb.models.TmdbImageQuality
import fr.selleren.domain.tmdb.models.TmdbPagedResult
import fr.selleren.domain.tmdb.models.tmdbImagePath
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.Url
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

class TmdbHelperAdapter {

    suspend fun searchActors(query: String): List<Actor> {
        val router: TmdbClientHolder by inject()
        val tmdbHelper: TmdbPagedResult<TmdbActor> =
            router.request(TmdbRequest.GetActors(query))
        // Only the results of the single page returned by the request are used. An actor is
        // dropped when its department, name or profile path is missing, so the list can be shorter
        // than the page.
        return tmdbHelper.results
            .mapNotNull { actor ->
                val actor2 = actor.known_for_department ?: return@mapNotNull null
                val actor3 = actor.name ?: return@mapNotNull null
                val tmdbImagePath =
                    actor.profile_path?.tmdbImagePath(TmdbImageQuality.Original) ?: return@mapNotNull null
                Actor(actor.id, actor3, actor2, tmdbImagePath)
            }
    }


    /**
     * Any failure except cancellation is logged and turns into a null result. This covers a failed
     * request, a search with no usable match and a missing required JSON field.
     */
    suspend fun searchSeries(series: Series): TmdbSeriesDetails? {
        try {
            val client: HttpClient by inject()

            // Without a known TMDb id, look the series up by its cleaned title
            val tmdbId = if (series.tmdbId != null) series.tmdbId else {
                val query = cleanTitle(series.name, false)
                val searchUrl = Url(
                    URLBuilder(tmdbBaseUrl).apply {
                        appendPathSegments("search/tv")
                        parameters.apply {
                            // The year comes from the release instant in the system default time
                            // zone. For example, 2020-12-31T23:30Z read in a UTC+1 zone gives
                            // 2021, so the year filter can differ by one between machines.
                            series.releaseDate?.let {
                                append(
                                    "first_air_date_year",
                                    it.toLocalDateTime(TimeZone.currentSystemDefault()).year.toString()
                                )
                            }
                            append("query", query)
                            append("api_key", "YOUR_TMDB_API_KEY")
                            append("language", Locale.getDefault().language)
                        }
                    }
                )
                val searchBody = client.get(searchUrl).bodyAsText()
                // A response without "results" throws here, and the outer catch then returns null.
                val results = Json.parseToJsonElement(searchBody).jsonObject["results"]!!.jsonArray
                // With exactly one result, it is taken without checking its name. Otherwise the
                // first result whose name or original name equals the cleaned query wins. When
                // nothing matches, which includes an empty result list, first throws, and the
                // method returns null.
                val match: JsonElement = if (results.size != 1) {
                    results.map { it.jsonObject }.first {
                        val name = it["name"]?.jsonPrimitive?.content
                        val originalName = it["original_name"]?.jsonPrimitive?.content
                        name == query || originalName == query
                    }
                } else {
                    results.single()
                }
                // longOrNull yields null for an id that is missing or not numeric.
                match.jsonObject["id"]?.jsonPrimitive?.longOrNull
            }

            // Season details, images and videos are appended to the details request
            val s = series.episodes.map {
                it.season.toLong()
            }.distinct().take(17)
            val list = s.map {
                "season/$it"
            } + listOf("images", "videos")
            val url = Url(
                URLBuilder(tmdbBaseUrl).apply {
                    appendPathSegments("tv/$tmdbId")
                    parameters.apply {
                        append("api_key", "YOUR_TMDB_API_KEY")
                        append("language", Locale.getDefault().language)
                        append("append_to_response", list.joinToString(","))
                        // The three languages are joined as literal text. "null" is sent as a
                        // string, not as a missing value.
                        append(
                            "include_image_language",
                            listOf(Locale.getDefault().language, "en", "null").joinToString(",")
                        )
                    }
                }
            )
            val asJsonElementOrNull = Json.parseToJsonElement(client.get(url).bodyAsText()).jsonObject

            // This list rebuilds the distinct seasons without the 17 cap. Any season past the cap
            // therefore has no key in the response and gets an empty episode list from the branch
            // below.
            val mapNotNull: List<TmdbSeason> = series.episodes.map {
                it.season.toLong()
            }.distinct().map {
                val i = "season/$it"
                if (asJsonElementOrNull.containsKey(i).not()) {
                    return@map TmdbSeason(
                        num = it.toInt(),
                        episodes = emptyList()
                    )
                }
                // A season object without "episodes" throws. That fails the whole lookup, not just
                // this season.
                val episodes = asJsonElementOrNull[i]!!.jsonObject["episodes"]!!.jsonArray
                val arrayList = episodes.mapNotNull { element ->
                    val asJsonObject1 = element.jsonObject
                    // A missing episode or season number throws, so only that episode is logged
                    // and skipped. Every other field falls back to null.
                    try {
                        TmdbEpisode(
                            number = asJsonObject1["episode_number"]!!.jsonPrimitive.int,
                            season = asJsonObject1["season_number"]!!.jsonPrimitive.int,
                            name = asJsonObject1["name"]?.jsonPrimitive?.contentOrNull,
                            runtime = asJsonObject1["runtime"]?.jsonPrimitive?.intOrNull
                                ?.toDuration(DurationUnit.MINUTES),
                            overview = asJsonObject1["overview"]?.jsonPrimitive?.contentOrNull,
                            stillPath = asJsonObject1["still_path"]?.jsonPrimitive?.contentOrNull
                                ?.tmdbImagePath(TmdbImageQuality.StillPathNormal),
                            voteAverage = asJsonObject1["vote_average"]?.jsonPrimitive?.doubleOrNull,
                        )
                    } catch (e: Throwable) {
                        Logger2.error(message = "A try catch failed ", throwable = e)
                        null
                    }
                }

                TmdbSeason(
                    num = it.toInt(),
                    episodes = arrayList
                )
            }

            // The plot is taken from the "tagline" field, and the release date is kept as the raw
            // first_air_date string.
            return TmdbSeriesDetails(
                backdropPath = asJsonElementOrNull["backdrop_path"]?.jsonPrimitive?.contentOrNull
                    ?.tmdbImagePath(TmdbImageQuality.Original),
                title = asJsonElementOrNull["name"]?.jsonPrimitive?.contentOrNull,
                overview = asJsonElementOrNull["overview"]?.jsonPrimitive?.contentOrNull,
                plot = asJsonElementOrNull["tagline"]?.jsonPrimitive?.contentOrNull,
                id = asJsonElementOrNull["id"]?.jsonPrimitive?.longOrNull,
                releaseDate = asJsonElementOrNull["first_air_date"]?.jsonPrimitive?.contentOrNull,
                posterPath = asJsonElementOrNull["poster_path"]?.jsonPrimitive?.contentOrNull
                    ?.tmdbImagePath(TmdbImageQuality.PosterNormal),
                rating = asJsonElementOrNull["vote_average"]?.jsonPrimitive?.doubleOrNull,
                seasons = mapNotNull,
                genres = asJsonElementOrNull["genres"]
                    ?.jsonArray
                    ?.mapNotNull { TmdbGenre(name = it.jsonObject["name"]?.jsonPrimitive?.content) },
                images = if (asJsonElementOrNull.containsKey("images") && asJsonElementOrNull["images"] is JsonObject) {
                    // Images are mapped only when "images" is a JSON object. The three groups are
                    // passed positionally as logos, backdrops, posters, which is not the order in
                    // which they are read.
                    val imageMapper = ImageMapper(asJsonElementOrNull["images"]!!.jsonObject)
                    val logos = imageMapper("logos")
                    val posters = imageMapper("posters")
                    val backdrops = imageMapper("backdrops")
                    GetMovieImagesResult(logos, backdrops, posters)
                } else {
                    null
                }
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // turned into a null result.
            if (e is CancellationException) throw e
            Logger2.error(message = "A try catch failed ", throwable = e)
            return null
        }
    }

}
