/*
 * One shared request that fetches the series list via player_api.php.
 */
package xtream

object SeriesRequest: XtreamRequest("player_api.php", mapOf("action" to "get_series"))
