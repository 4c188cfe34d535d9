package progress

import app.media.model.Playback
import kotlin.time.Duration

/**
 * The media's full length, worked out from the position and the watched share (0 to 1); unknown
 * (infinite) while nothing has been watched.
 */
fun Playback.duration(): Duration =
    if (percent <= 0.0) Duration.INFINITE else position / percent

/** The time left to watch: the full length less the position. */
fun Playback.remaining(): Duration = duration() - position
