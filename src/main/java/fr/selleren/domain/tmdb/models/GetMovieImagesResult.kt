/*
 * Groups the logo, backdrop and poster image lists, and any of the three may be null.
 */
package fr.selleren.domain.tmdb.models

data class GetMovieImagesResult(
    val logos: List<TmdbImage>?,
    val backdrops: List<TmdbImage>?,
    val posters: List<TmdbImage>?,
)
