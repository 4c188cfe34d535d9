/*
 * Asks player_api.php for one item's details, sending vod_id as text.
 */
package xtream

data class VodInfoRequest(val vodId: Long): XtreamRequest("player_api.php",mapOf("action" to "get_vod_info","vod_id" to "$vodId")) {
    override fun toString() = "GetVodInfo : $params"
}
