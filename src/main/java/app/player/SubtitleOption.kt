package app.player

/**
 * The entries the live TV header's stream-info row (TextWithBgAdapter, which shows [TrackInfo])
 * sets beside the player's subtitle tracks: [Off], a "no subtitles" entry a track list may hold,
 * which the row leaves out, and [Channel], the entry it adds for the channel playing, shown as
 * its text.
 */
object SubtitleOption {
    object Off

    fun Channel(name: String): TrackInfo = TrackInfo.Other(name)
}
