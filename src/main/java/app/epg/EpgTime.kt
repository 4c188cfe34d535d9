package app.epg

import app.media.model.Epg
import app.media.model.EpgProgress

/** Where "now" falls in a programme, under the names the channel cards read (see [EpgProgress]). */
object EpgTime {
    /** The part of [epg] already aired ([EpgProgress.fraction]); callers clamp it for their bars. */
    fun progressOf(epg: Epg?): Float = EpgProgress.fraction(epg)

    /** Same as [progressOf], under the name the home channel cards read. */
    fun progress(epg: Epg?): Float = progressOf(epg)
}
