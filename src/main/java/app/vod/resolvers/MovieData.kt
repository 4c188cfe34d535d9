/*
 * Technical details of one movie: its format, optional duration, and audio and subtitle tracks.
 */
package app.vod.resolvers

import kotlin.time.Duration

data class MovieData(
    val movieId: Long,
    val quality: String?,
    val frameRate: Float?,
    val audioLayout: String?,
    val duration: Duration? = null,
    val audios: List<String>,
    val subtitles: List<String>
)
