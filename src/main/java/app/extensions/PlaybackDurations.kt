package app.extensions

import app.media.model.Playback
import kotlin.time.Duration

/**
 * The whole length of the media, worked out from the position reached and the share of the media
 * ([Playback.percent], 0 to 1) it stands for; null while no share is known.
 */
fun Playback.totalDuration(): Duration? = if (percent > 0.0) position / percent else null
