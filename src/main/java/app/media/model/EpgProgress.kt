package app.media.model

import kotlinx.datetime.Clock

/** How far the clock has gone through a programme. */
object EpgProgress {
    /**
     * The part of [epg] already aired, from 0 before its start to 1 at its end (outside that
     * range before the start or after the end); 0 without a programme or for one with no length.
     */
    fun fraction(epg: Epg?): Float {
        epg ?: return 0f
        val length = (epg.end - epg.begin).inWholeMilliseconds
        if (length <= 0) return 0f
        return (Clock.System.now() - epg.begin).inWholeMilliseconds.toFloat() / length
    }
}
