package time

import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinInstant

/** The moment [instant] as the app's dates (kotlinx Instant) hold it. */
fun Timestamp(instant: java.time.Instant): Instant = instant.toKotlinInstant()
