/*
 * One image entry: its file path, an optional aspect ratio and an optional language code.
 */
package fr.selleren.domain.tmdb.models

data class TmdbImage(
    val file_path: String,
    val aspect_ratio: Double?,
    val iso_639_1: String?,
)
