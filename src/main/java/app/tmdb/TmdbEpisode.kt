/*
 * Holds one TMDB episode with optional text, runtime and still; episodeNumber mirrors number.
 */
package app.tmdb

import kotlin.time.Duration

data class TmdbEpisode(
    val number: Int,
    val season: Int,
    val name: String?,
    val runtime: Duration?,
    val overview: String?,
    val stillPath: String?,
    val voteAverage: Double? = null,
) {
    val episodeNumber: Int get() = number
}
