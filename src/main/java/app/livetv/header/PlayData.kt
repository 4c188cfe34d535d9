package app.livetv.header

import app.player.PlayerTypeInfo
import kotlin.time.Duration

/**
 * epgId may be null; startAt is a Duration, not a wall-clock time.
 */
data class PlayData(val url: String, val type: PlayerTypeInfo, val epgId: String?, val startAt: Duration)

/** What the live TV header reads as the playback state: the play data the player was handed. */
typealias PlaybackState = PlayData

/** Live or a replay, as the header tells them apart. */
val PlayData.playerType: PlayerTypeInfo get() = type
