/*
 * Describes track details a player reports as a closed set of cases, so a when over TrackInfo can
 * cover each one without an else branch.
 */
package app.player

import android.util.Size

sealed interface TrackInfo {
    data class MultiAudio(
        val value: List<String>
    ) : TrackInfo

    data class FrameRate(
        val value: Float
    ) : TrackInfo

    data class MultiText(
        val value: List<String>
    ) : TrackInfo

    /**
     * Stream summary; numeric fields may be unknown (null).
     */
    data class CompleteData(
        val audioBitRate: Int?,
        val videoBitRate: Int?,
        val resolution: Size?,
        val audioChannels: Int?,
        val audios: List<String>,
        val subtitles: List<String>,
        val audioCodec: String? = null,
        val videoCodec: String? = null,
    ) : TrackInfo

    data class Other(
        val value: String
    ) : TrackInfo
}
