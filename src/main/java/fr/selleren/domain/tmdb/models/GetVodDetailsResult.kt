package fr.selleren.domain.tmdb.models

import app.core.Logger2

import java.time.LocalDate

data class GetVodDetailsResult(
    val backdrop_path: String?,
    val poster_path: String?,
    val genres: List<Genre>?,

    val id:Long?,

    val overview: String?,

    val release_date: String?,

    val first_air_date: String?,

    val runtime: Int?,

    val tagline: String?,

    val title: String?,

    val original_title: String?,

    val name: String?,

    val original_name: String?,
    val vote_average: Double?,
    val vote_count: Int?,

    val images: GetMovieImagesResult?,
    /** TMDB's popularity score, by which an actor's series are listed. */
    val popularity: Double? = null,
) {
    /**
     * Parsed on every access, not stored (a decoder that fills fields by reflection skips
     * initializers). A null or non-ISO date makes LocalDate.parse throw, which is logged and yields null.
     */
    val firstAirDate: LocalDate?
        get() = try {
            LocalDate.parse(this.first_air_date)
        } catch (t: Throwable) {
            Logger2.log(message = "A try catch failed ", throwable = t)
            null
        }

    // Parsed on every access, not stored.
    val releaseDate: LocalDate?
        get() =
            try {
                // Like firstAirDate, a malformed date logs again each time it is read.
                LocalDate.parse(this.release_date)
            } catch (t: Throwable) {
                Logger2.log(message = "A try catch failed ", throwable = t)
                null
            }

    data class Genre(
        val name: String?
    )
}
