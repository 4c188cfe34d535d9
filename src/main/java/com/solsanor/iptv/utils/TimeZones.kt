package com.solsanor.iptv.utils

import java.time.ZoneId
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaZoneId

/** The device's time zone, in which the guide's days start and end. */
val timeZone: TimeZone get() = TimeZone.currentSystemDefault()

/** The zone as java.time reads it. */
val TimeZone.zoneId: ZoneId get() = toJavaZoneId()

/** The instant as java.time reads it, to place it in a zone. */
val Instant.dateTime: java.time.Instant get() = toJavaInstant()
