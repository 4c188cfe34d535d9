/*
 * Asks player_api.php for one series' details, sending its id as text.
 */
package xtream

data class SeriesInfoRequest(val seriesId: Long): XtreamRequest("player_api.php",mapOf("action" to "get_series_info","series_id" to "$seriesId")) {
    override fun toString() = "GetSeriesInfo : $params"
}
