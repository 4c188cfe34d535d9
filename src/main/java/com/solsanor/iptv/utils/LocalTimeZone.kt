package com.solsanor.iptv.utils

import kotlinx.datetime.TimeZone

/** [timeZone] under the name the guide's item binder reads. */
val localTimeZone: TimeZone get() = timeZone

/** [timeZone] under the name the cloud sync page reads. */
val appTimeZone: TimeZone get() = timeZone
