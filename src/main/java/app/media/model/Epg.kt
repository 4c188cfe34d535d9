package app.media.model

import java.io.Serializable

/**
 * JvmOverloads lets Java callers omit isReplayable, which then stays null.
 */
data class Epg @JvmOverloads constructor(
    val id: String,
    val name: String?,
    val description: String?,
    val begin: kotlinx.datetime.Instant,
    val end: kotlinx.datetime.Instant,
    val visual: String?,
    val isReplayable: Boolean? = null,
) : Serializable {
    /** The programme's start, under the name the catch-up URL builder reads. */
    val start: kotlinx.datetime.Instant get() = begin
}
