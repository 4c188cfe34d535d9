package app.di

import kotlinx.datetime.Instant

/** The instant [millis] epoch milliseconds after 1970. */
fun instantFromMillis(millis: Long): Instant = Instant.fromEpochMilliseconds(millis)
