/*
 * Describes each TMDB call as a relative path plus query parameters, with one data class per
 * endpoint. Each subclass works out both in its constructor from its id, type or query. It reads
 * the JVM default locale at that moment, and the companion functions only forward to those
 * constructors.
 */
package fr.selleren.domain.tmdb.api

import java.util.Locale
import app.media.model.Category.CategoryType

/**
 * The path has no leading slash or base address, and params holds strings ready to send, with
 * lists already joined by commas.
 */
internal abstract class TmdbRequest(
    val path: String,
    val params: Map<String, String>,
) {
    /**
     * Movies maps to "trending/movie/week" and every other CategoryType to "trending/tv/week".
     * Equality compares only type, not the params built from the locale.
     */
    data class GetTrending(
        val type: CategoryType,
    ): TmdbRequest(
        path = "trending/${if (type == CategoryType.Movies) "movie" else "tv"}/week",
        params = mapOf(
            "language" to Locale.getDefault().toLanguageTag(),
        )
    )

    /**
     * With a default locale of fr-FR this asks for "fr,en,null" image languages. With an English
     * locale the set drops the duplicate, giving "en,null". Images and videos come back inside the
     * same answer.
     */
    data class GetMovieDetails(
        val movieId: Long,
    ): TmdbRequest(
        path = "movie/$movieId",
        params = mapOf(
            "language" to Locale.getDefault().toLanguageTag(),
            "append_to_response" to setOf("images", "videos").joinToString(","),
            "include_image_language" to setOf(Locale.getDefault().language, "en", "null").joinToString(","),
        )
    )

    data class GetActor(
        val actorId: Long,
    ): TmdbRequest(
        path = "person/$actorId",
        params = mapOf(
            "language" to Locale.getDefault().toLanguageTag(),
        )
    )

    /**
     * The query goes into params as given, and include_adult is fixed to false.
     */
    data class GetActors(
        val query: String,
    ): TmdbRequest(
        path = "search/person",
        params = mapOf(
            "language" to Locale.getDefault().toLanguageTag(),
            "query" to query,
            "include_adult" to "false"
        )
    )

    data class GetMoviesByActor(
        val actorId: Long,
    ): TmdbRequest(
        path = "person/$actorId/movie_credits",
        params = mapOf(
            "language" to Locale.getDefault().toLanguageTag(),
        )
    )

    data class GetSeriesByActor(
        val actorId: Long,
    ): TmdbRequest(
        path = "person/$actorId/tv_credits",
        params = mapOf(
            "language" to Locale.getDefault().toLanguageTag(),
        )
    )

    /**
     * A film's ("movie") or series' ("tv") cast, similar titles and recommendations, in one
     * answer.
     */
    data class GetData(
        val tmdbId: Long,
        val type: String,
    ): TmdbRequest(
        path = "$type/$tmdbId",
        params = mapOf(
            "language" to Locale.getDefault().toLanguageTag(),
            "append_to_response" to setOf("credits", "similar", "recommendations").joinToString(","),
        )
    )
    /** The requests under the names the films' and series' remote adapters build them by. */
    companion object {
        fun GetMovieDetailsRequest(movieId: Long) = GetMovieDetails(movieId)
        fun TrendingRequest(type: CategoryType) = GetTrending(type)
        fun GetActorMoviesRequest(actorId: Long) = GetMoviesByActor(actorId)
        fun GetActorRequest(actorId: Long) = GetActor(actorId)
        fun PersonTvCredits(actorId: Long) = GetSeriesByActor(actorId)
        // This gives the same result as TrendingRequest, since both build GetTrending.
        fun Trending(type: CategoryType) = GetTrending(type)
    }
}
