/*
 * One shared request for the get_vod_streams action on player_api.php.
 */
package xtream

object VodStreamsRequest: XtreamRequest("player_api.php", mapOf("action" to "get_vod_streams"))
