package app.epg

import app.media.model.Epg
import kotlinx.datetime.Clock

/** Where "now" falls in a programme, for the progress bars of channel cards. */
object EpgTime {
    /**
     * The part of [epg] already aired, from 0 (not begun) to 1 (over); 0 with no programme or one
     * of no length. Callers clamp it for their bars.
     */
    fun progressOf(epg: Epg?): Float {
        epg ?: return 0f
        val length = epg.end - epg.begin
        if (!length.isPositive()) return 0f
        val elapsed = Clock.System.now() - epg.begin
        return (elapsed / length).toFloat().coerceIn(0f, 1f)
    }

    /** Same as [progressOf], under the name the home channel cards read. */
    fun progress(epg: Epg?): Float = progressOf(epg)
}
