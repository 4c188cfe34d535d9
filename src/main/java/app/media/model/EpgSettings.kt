package app.media.model

import kotlin.time.Duration

/**
 * epgTimeOffset shifts guide times; epgHistoryDays sets how many past days are kept.
 */
data class EpgSettings(
    val useCustomUrl: Boolean,
    val isGzipEpg: Boolean,
    val customUrl: String?,
    val epgTimeOffset: Duration,
    val epgHistoryDays: Int,
)

/** The profile's EPG settings under the name the EPG download uses. */
val Profile.epg: EpgSettings get() = epgSettings
