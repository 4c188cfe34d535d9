package fr.selleren.domain.xtream.models

/**
 * One entry of the panel's get_live_categories, get_vod_categories or get_series_categories list.
 */
data class XtreamCodesApiCategory(
    val category_id: String? = null,
    val category_name: String? = null,
)
