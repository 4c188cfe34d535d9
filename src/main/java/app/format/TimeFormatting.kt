package app.format

import app.media.model.Epg
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant

/** The time line of a programme card: its start and end in the device's zone, e.g. "20:30 - 21:15". */
object TimeFormatting {
    private val formatter = DateTimeFormatter.ofPattern("HH:mm")

    /** Null for no programme, so a recycled card's time is cleared. */
    fun format(epg: Epg?): String? {
        epg ?: return null
        val zone = ZoneId.systemDefault()
        return formatter.format(epg.begin.toJavaInstant().atZone(zone)) + " - " +
            formatter.format(epg.end.toJavaInstant().atZone(zone))
    }

    /** The live TV header's times either side of its slider: the programme's start ("" for none), and an end. */
    fun startText(epg: Epg?): String = epg?.let { endText(it.begin) } ?: ""

    fun endText(end: Instant): String = formatter.format(end.toJavaInstant().atZone(ZoneId.systemDefault()))
}
