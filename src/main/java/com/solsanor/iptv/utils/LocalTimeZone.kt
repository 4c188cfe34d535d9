package com.solsanor.iptv.utils

import kotlinx.datetime.TimeZone

/** The device's current time zone, read on each use so a zone change is followed. */
val localTimeZone: TimeZone get() = TimeZone.currentSystemDefault()
