package app.tmdb

import fr.selleren.domain.tmdb.models.GetMovieImagesResult

/**
 * Most fields are nullable; seasons is the only required list.
 */
data class TmdbSeriesDetails(
    val backdropPath: String?,
    val title: String?,
    val overview: String?,
    val plot: String?,
    val id: Long?,
    val releaseDate: String?,
    val posterPath: String?,
    val rating: Double?,
    val seasons: List<TmdbSeason>,
    val genres: List<TmdbGenre>?,
    val images: GetMovieImagesResult?,
)
