package app.tmdb

import zl.a_2

/**
 * Carries one episode's number, season and optional display fields.
 */
data class TmdbEpisode(
    val number: Int,
    val season: Int,
    val name: String?,
    val runtime: a_2?,
    val overview: String?,
    val stillPath: String?,
)
