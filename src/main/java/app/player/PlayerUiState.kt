package app.player

import kotlin.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the player reports back to the screens that show it: the details of the stream
 * ([TrackInfo] entries: resolution, codecs, bit rates, frame rate), the subtitle and audio tracks
 * offered, and the progress of what plays. The player controller writes it; the live TV panels and
 * the captions picker read it.
 */
class PlayerUiState {
    /** The stream's details, as the player learnt them. */
    val flow = MutableStateFlow<List<TrackInfo>>(emptyList())

    /** Subtitle (text) tracks and audio tracks offered by the stream. */
    val captions = MutableStateFlow<List<Any>>(emptyList())
    val tracks = MutableStateFlow<List<Any>>(emptyList())

    /** Where playback stands, and the length of what plays (zero for a live stream). */
    val position = MutableStateFlow(Duration.ZERO)
    val duration = MutableStateFlow(Duration.ZERO)

    // The names the header and the captions picker read the same lists under.
    val subtitleTracks: MutableStateFlow<List<Any>> get() = captions
    val audioTracks: MutableStateFlow<List<Any>> get() = tracks
}
