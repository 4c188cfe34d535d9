/*
 * Prefixes an image path with the host and the quality's size segment; a blank path gives null.
 */
package fr.selleren.domain.tmdb.models

fun String.tmdbImagePath(quality: TmdbImageQuality): String? {
    if(this.isBlank()) return null
    return "https://image.tmdb.org/t/p/${quality.asString()}${this}"
}
