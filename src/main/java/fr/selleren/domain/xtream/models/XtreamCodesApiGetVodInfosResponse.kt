package fr.selleren.domain.xtream.models

/**
 * The panel's answer to get_vod_info: the film's info and its stream data. Fields keep the panel's
 * JSON names; every one may be missing.
 */
data class XtreamCodesApiGetVodInfosResponse(
    val info: Info? = null,
    val movie_data: MovieData? = null,
) {
    data class Info(
        val tmdb_id: String? = null,
        val cover_big: String? = null,
        val movie_image: String? = null,
        val backdrop_path: BackdropPath? = null,
        val description: String? = null,
        val plot: String? = null,
        val rating: String? = null,
        val rating_kinopoisk: Double? = null,
        val releasedate: String? = null,
        val duration_secs: String? = null,
        val cast: String? = null,
        val actors: String? = null,
        val genre: String? = null,
        val director: String? = null,
        val youtube_trailer: String? = null,
        val video: Map<String, Any?>? = null,
    )

    data class MovieData(
        val container_extension: String? = null,
    )
}
