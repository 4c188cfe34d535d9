package com.solsanor.iptv.scenes.vod_player

import app.media.model.Epg
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant

/** Programme times as the ended-programme dialog shows them: hours and minutes, local time. */
object DateFormatters {
    private val time = DateTimeFormatter.ofPattern("HH:mm")

    fun timeOf(instant: Instant): String = time.format(instant.toJavaInstant().atZone(ZoneId.systemDefault()))

    /** When [epg] begins. */
    fun startOf(epg: Epg): String = timeOf(epg.begin)
}
