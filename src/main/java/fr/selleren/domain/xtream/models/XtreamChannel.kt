package fr.selleren.domain.xtream.models

/**
 * Information container for a channel
 * @property num Channel number
 * @property name Channel name
 * @property stream_type Stream type ("live")
 * @property type_name Type name
 * @property stream_id Stream ID
 * @property stream_icon Channel logo
 * @property epg_channel_id Channel id for epg
 * @property category_name Category name
 * @property category_id Category id
 * @property live Live flag
 * @property container_extension Container extension
 * @property custom_sid Custom sid
 * @property tv_archive TV Archive/Catchup flag
 * @property direct_source Direct source
 * @property tv_archive_duration TV Archive/Catchup duration
 */
data class XtreamChannel(
    val num: Int? = null,
    val name: String? = null,
    val stream_type: String? = null,
    val type_name: String? = null,
    val stream_id: String? = null,
    val stream_icon: String? = null,
    val epg_channel_id: String? = null,
    val added: String? = null,
    val category_name: String? = null,
    val category_id: String? = null,
    val series_no: String? = null,
    val live: String? = null,
    val container_extension: String? = null,
    val custom_sid: String? = null,
    val tv_archive: Int? = null,
    val direct_source: String? = null,
    val tv_archive_duration: Int? = null,
) {
    /**
     * Known stream_type values. The field is a plain nullable String, so it may hold none of
     * these. Every field defaults to null, so a channel can be built with any subset of values.
     */
    companion object {
        const val STREAM_TYPE_LIVE = "live"
        const val STREAM_TYPE_CREATED_LIVE = "created_live"
        const val STREAM_TYPE_RADIO = "radio_streams"
    }
}
