package app.epg

import app.media.model.Epg
import kotlinx.datetime.Clock

/** Where the programme on air stands. */
object EpgTime {
    /**
     * The elapsed part of [epg], from 0 (not started, or no programme) to 1 (ended): e.g. 0.5 half
     * way through.
     */
    fun progressOf(epg: Epg?): Float {
        epg ?: return 0f
        val length = (epg.end - epg.begin).inWholeMilliseconds
        if (length <= 0) return 0f
        val elapsed = (Clock.System.now() - epg.begin).inWholeMilliseconds
        return (elapsed.toFloat() / length).coerceIn(0f, 1f)
    }

    /** Same as [progressOf], under the name the channel cards read. */
    fun progress(epg: Epg?): Float = progressOf(epg)
}
