package app.home.profiles

import kotlinx.datetime.Instant

/** The date of something never played or favourited: earlier than any real date, so it sorts last among the newest-first rows. */
internal val Instant.Companion.Default: Instant get() = DISTANT_PAST

internal val Instant.Companion.DEFAULT: Instant get() = DISTANT_PAST
