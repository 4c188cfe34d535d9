package app.media.model

import kotlinx.datetime.Instant as Date
import java.io.Serializable
import kotlin.time.Duration

/**
 * An immutable snapshot of a playback session.
 *
 * @property mediaId        identifier of the played media.
 * @property percent        watch progress expressed as a percentage.
 * @property date           date of the playback.
 * @property position       current playback position within the media.
 * @property text           selected text track, if any.
 * @property audio          selected audio track, if any.
 */
data class Playback(
	val mediaId: Long,
	val percent: Double,
	val date: Date,
	val position: Duration,
	val text: Language?,
	val audio: Language?
) : Serializable
