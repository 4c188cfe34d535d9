package fr.selleren.domain.xtream.models

/**
 * The panel's answer to get_series_info: the series' info and its episodes keyed by season.
 */
data class XtreamCodesApiGetSeriesInfosResponse(
    val info: XtreamCodesApiSeriesInfo? = null,
    val episodes: Map<String, List<XtreamCodesApiEpisode>>? = null,
)
