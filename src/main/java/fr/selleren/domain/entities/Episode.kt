package fr.selleren.domain.entities

import app.media.model.Playback
import app.media.model.VideoData
import kotlinx.datetime.Instant as Date2
import kotlin.time.Duration as Duration2

/**
 * Episode links to its series only through seriesId; num and season are plain numbers with no
 * checked range, and format is supplied by the caller.
 */
data class Episode(
    override val id: Long,
    val playback: Playback?,
    val lastModificationDate: Date2,
    val seriesId: Long,
    val num: Long,
    val season: Long,
    val title: String?,
    val cover: String?,
    val overview: String?,
    val plot: String?,
    val duration: Duration2?,
    val rating: Double?,
    val xcVideoData: VideoData?,
    override val format: String
) : Playable {
    // The fields under the names the series store and its remote adapter read them by.
    val number: Long get() = num
    val image: String? get() = cover
}
