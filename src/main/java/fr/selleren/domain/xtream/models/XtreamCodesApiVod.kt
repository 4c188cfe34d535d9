/*
 * Models one item from the API's listing.
 */
package fr.selleren.domain.xtream.models

/**
 * Every field but tmdb_id defaults to null, so tmdb_id must always be passed, while the others can
 * be left out when absent.
 */
data class XtreamCodesApiVod(
    val num: Int? = null,
    val name: String? = null,
    val plot: String? = null,
    val genre: String? = null,
    val stream_type: String? = null,
    val stream_id: Int? = null,
    val stream_icon: String? = null,
    val rating: String? = null,
    val rating_5based: String? = null,
    val backdrop: String? = null,
    val added: Long? = null,
    val category_id: Int? = null,
    val container_extension: String? = null,
    val custom_sid: String? = null,
    val direct_source: String? = null,
    val episode_run_time: Int? = null,
    val youtube_trailer:String? = null,
    val tmdb_id:String?
)
