package app.livetv.header

import app.player.PlayerTypeInfo
import kotlin.time.Duration

/**
 * epgId may be null; startAt is a Duration, not a wall-clock time.
 */
data class PlayData(val url: String, val type: PlayerTypeInfo, val epgId: String?, val startAt: Duration)
