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
) {
    // The fields under the names the series' remote adapter reads them by.
    val name: String? get() = title
    val voteAverage: Double? get() = rating
    /** TMDB's tagline, which the parser keeps in [plot]. */
    val tagline: String? get() = plot
    /** TMDB's first_air_date, which the parser keeps in [releaseDate]. */
    val firstAirDate: String? get() = releaseDate
}
