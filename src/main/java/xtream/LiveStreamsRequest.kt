package xtream

/**
 * Fetches all live streams from player_api.php.
 */
object LiveStreamsRequest: XtreamRequest("player_api.php", mapOf("action" to "get_live_streams")) {
    val instance: LiveStreamsRequest get() = this
}

/** The name the channel download uses for this request. */
typealias ChannelsRequest = LiveStreamsRequest
