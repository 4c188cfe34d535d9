package fr.selleren.domain.xtream.models

/**
 * The "info" part of an episode. Fields keep the panel's JSON names; video holds the probe values
 * (width, height, r_frame_rate, avg_frame_rate, display_aspect_ratio, codec_name) as strings or
 * numbers.
 */
data class XtreamCodesApiEpisodeInfo(
    val movie_image: String? = null,
    val genre: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val rating: String? = null,
    val director: String? = null,
    val releasedate: String? = null,
    val duration_secs: String? = null,
    val video: Map<String, Any?>? = null,
)
