package timeutils

import kotlinx.datetime.Instant

/** This count of milliseconds since the epoch as an instant. */
fun Long.toTimestamp(): Instant = Instant.fromEpochMilliseconds(this)
