package fr.selleren.domain.xtream.models

/**
 * One entry of the panel's get_series list. Fields keep the panel's JSON names; every one may be
 * missing.
 */
data class XtreamCodesApiSeries(
    val num: Int? = null,
    val name: String? = null,
    val series_id: Int? = null,
    val cover: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val last_modified: String? = null,
    val rating: String? = null,
    val rating_5based: Double? = null,
    val backdrop_path: BackdropPath? = null,
    val youtube_trailer: String? = null,
    val episode_run_time: String? = null,
    val category_id: Int? = null,
    val tmdb_id: String? = null,
)
