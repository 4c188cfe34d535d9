package fr.selleren.domain.xtream.models

/**
 * One episode of the panel's get_series_info answer. Fields keep the panel's JSON names; every one
 * may be missing.
 */
data class XtreamCodesApiEpisode(
    val id: String? = null,
    val episode_num: Int? = null,
    val season: Int? = null,
    val title: String? = null,
    val added: String? = null,
    val container_extension: String? = null,
    val info: XtreamCodesApiEpisodeInfo? = null,
)
