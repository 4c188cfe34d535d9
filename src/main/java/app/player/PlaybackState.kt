package app.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the VOD player plays, as its ExoPlayer reports it: position and length, whether it plays,
 * and the audio and subtitle tracks on offer. [onError] gets the player's errors, [onEnded] is
 * called when what plays reaches its end. The captions picker reads the tracks through [ui].
 */
class PlaybackState(
    private val onError: (Throwable) -> Unit,
    private val onEnded: () -> Unit,
) : Player.Listener {

    val position = MutableStateFlow(Duration.ZERO)
    val duration = MutableStateFlow(Duration.ZERO)
    val playing = MutableStateFlow(false)
    val audioTracks = MutableStateFlow<List<MediaTrack>>(emptyList())
    val subtitleTracks = MutableStateFlow<List<MediaTrack>>(emptyList())

    /** The time played so far, the same as [position]. */
    val elapsed: StateFlow<Duration> get() = position

    /** The length of what plays, the same as [duration]. */
    val current: StateFlow<Duration> get() = duration

    /** The tracks as the captions picker lists them (ids and labels), with position and length. */
    val ui = PlayerUiState()

    private var player: Player? = null

    /** Follows [player] from now on (and no longer the one followed before). */
    fun attach(player: Player) {
        detach()
        this.player = player
        player.addListener(this)
        update()
    }

    fun detach() {
        player?.removeListener(this)
        player = null
    }

    /** Reads the position and the length from the player; called on each progress tick. */
    fun update() {
        val player = player ?: return
        position.value = player.currentPosition.coerceAtLeast(0).milliseconds
        duration.value = if (player.duration == C.TIME_UNSET) Duration.ZERO else player.duration.milliseconds
        ui.position.value = position.value
        ui.duration.value = duration.value
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playing.value = isPlaying
        update()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        update()
        if (playbackState == Player.STATE_ENDED) onEnded()
    }

    override fun onPlayerError(error: PlaybackException) {
        onError(error)
    }

    override fun onTracksChanged(tracks: Tracks) {
        audioTracks.value = MediaTrack.of(tracks, C.TRACK_TYPE_AUDIO)
        subtitleTracks.value = MediaTrack.of(tracks, C.TRACK_TYPE_TEXT)
        ui.tracks.value = audioTracks.value.map { it.caption }
        ui.captions.value = subtitleTracks.value.map { it.caption }
    }
}

/**
 * One audio or subtitle track of the stream: [id] is "group:index" within the stream's track
 * groups; [group] and [index] let the player select it.
 */
data class MediaTrack(
    val id: String,
    val language: String?,
    val label: String?,
    val isSelected: Boolean,
    val isSupported: Boolean,
    val group: TrackGroup,
    val index: Int,
) {
    /** A track the device can't play can't be selected. */
    fun isDisabled(): Boolean = !isSupported

    val caption: Caption get() = Caption(id, label ?: language ?: id, isSelected)

    companion object {
        fun of(tracks: Tracks, type: Int): List<MediaTrack> =
            tracks.groups.withIndex().filter { it.value.type == type }.flatMap { (groupIndex, group) ->
                (0 until group.length).map { index ->
                    val format = group.getTrackFormat(index)
                    MediaTrack(
                        id = "$groupIndex:$index",
                        language = format.language,
                        label = format.label,
                        isSelected = group.isTrackSelected(index),
                        isSupported = group.isTrackSupported(index),
                        group = group.mediaTrackGroup,
                        index = index,
                    )
                }
            }
    }
}
