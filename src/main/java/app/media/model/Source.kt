package app.media.model

/** The EPG import names the profile it imports for its source. */
typealias Source = Profile

/** The profile's EPG settings, under the name the EPG import reads them by. */
val Profile.config: EpgSettings get() = epgSettings

/** How many days of past programmes the EPG import keeps. */
/** The shift applied to the guide times. */
val EpgSettings.offset: kotlin.time.Duration get() = epgTimeOffset

/** How many days of past programmes the EPG import keeps. */
val EpgSettings.oldestEpg: Int get() = epgHistoryDays
