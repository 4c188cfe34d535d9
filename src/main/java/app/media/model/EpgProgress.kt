package app.media.model

import kotlinx.datetime.Clock

/** How far a programme has run. */
object EpgProgress {
    /**
     * The elapsed part of [epg] now, from 0 (not started) to 1 (ended); 0 without a programme or
     * for one with no length. Not clamped: callers clamp what they show.
     */
    fun fraction(epg: Epg?): Float {
        epg ?: return 0f
        val length = (epg.end - epg.begin).inWholeMilliseconds
        if (length <= 0) return 0f
        return (Clock.System.now() - epg.begin).inWholeMilliseconds.toFloat() / length
    }
}
