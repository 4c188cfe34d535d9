package app.player

import android.content.Context
import android.os.Bundle
import app.core.AppPreferences
import app.core.PreferenceKey
import app.media.model.Playback
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.upstream.DataSource
import di.inject
import hh.PlaybackPreferences
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Dns
import okhttp3.OkHttpClient

/**
 * Drives the ExoPlayer of a player screen: builds it (PlayerBuilder) with the live playback
 * settings, fetches streams through the app's OkHttp client plus the player's own interceptors,
 * plays a URL from a position, and reports tracks, stream details and progress into [playerState].
 * [scope] is the screen's; it bounds the progress polling and the frame rate jobs.
 */
class ExoPlayerController(
    val context: Context,
    val scope: CoroutineScope,
    val playerState: PlayerUiState,
    val isLive: Boolean = true,
) : Player.Listener {

    private val preferences: AppPreferences by inject()
    private val baseClient: OkHttpClient by inject()

    /** The live or VOD playback settings (buffer, seek increments, audio language, tunnelling, passthrough, frame rate). */
    val playerSettings: PlaybackPreferences get() = if (isLive) preferences.playback else preferences.vodPlayer

    /** The network settings the interceptors read on each request. */
    fun playerBuilder(): AppPreferences = preferences

    /** The app's DNS (DNS-over-HTTPS when the user chose a provider). */
    val dnsResolver: Dns get() = baseClient.dns

    /** The app's client with the player's interceptors: custom User-Agent and Host, host lookup. */
    val callFactory: Call.Factory by lazy {
        baseClient.newBuilder()
            .addInterceptor(RequestHeaderInterceptor(this))
            .addInterceptor(HostResolveInterceptor(this))
            .build()
    }

    /** Streams are read through [callFactory]. */
    val dataSourceFactory: DataSource.Factory by lazy { CallFactoryDataSource.Factory(MediaRequestInterceptor(this)) }

    /** Switches the display mode to the stream's frame rate (when the user turned it on). */
    val displayModeSwitcher by lazy { DisplayModeHelper(playerSettings) }

    val renderersFactory by lazy { TrackSelectorFactory(this, context) }

    /** Progress, as the polling writes it. */
    val progress: PlayerUiState get() = playerState

    /** A tick every 500 ms while collected. */
    val trackFlow: Flow<Unit> = flow { trackPolling() }

    /** The pending display-mode switch, and whether one was asked for the current stream. */
    var frameRateJob: Job? = null
    var frameRateRequested = false

    private var progressJob: Job? = null

    val player: ExoPlayer by lazy { PlayerBuilder(this).invoke() as ExoPlayer }

    fun player(): ExoPlayer = player
    fun currentPlayer(): ExoPlayer = player

    /**
     * Plays [url] from [playback]'s position (zero: from the live edge or the start). [type] goes
     * with the media item, for the frame rate switch to read back.
     */
    fun play(url: String, playback: Playback?, type: PlayerTypeInfo?, extras: Bundle?) {
        val bundle = Bundle(extras ?: Bundle.EMPTY)
        if (type != null) bundle.putSerializable("type", type)
        val item = MediaItem.Builder()
            .setUri(url)
            .setMediaMetadata(MediaMetadata.Builder().setExtras(bundle).build())
            .build()
        val start = playback?.position?.inWholeMilliseconds ?: 0L
        player.setMediaItem(item, start)
        player.prepare()
        player.playWhenReady = true
        frameRateRequested = false
        // The display follows the stream's frame rate: the panel's now, the video track's once known.
        scope.launch { FrameRateSwitchJob(this@ExoPlayerController, null).run(this) }
        if (progressJob?.isActive != true) {
            progressJob = scope.launch { trackCollect() }
        }
    }

    fun seekTo(position: Duration) {
        player.seekTo(position.inWholeMilliseconds)
    }

    /** Play/pause on the remote's centre key. */
    fun onControlClicked() {
        player.playWhenReady = !player.playWhenReady
    }

    fun release() {
        progressJob?.cancel()
        frameRateJob?.cancel()
        player.removeListener(this)
        player.release()
    }

    override fun onTracksChanged(tracks: Tracks) {
        val formats = { type: Int ->
            tracks.groups.filter { it.type == type }
                .flatMap { group -> (0 until group.length).map { group.getTrackFormat(it) } }
        }
        val video = formats(C.TRACK_TYPE_VIDEO).maxByOrNull { it.width * it.height }
        val audio = formats(C.TRACK_TYPE_AUDIO)
        val text = formats(C.TRACK_TYPE_TEXT)
        val bestAudio = audio.maxByOrNull { it.channelCount }
        val audioLabels = audio.map { it.label ?: it.language ?: "" }
        val textLabels = text.map { it.label ?: it.language ?: "" }
        playerState.tracks.value = audioLabels
        playerState.captions.value = textLabels
        playerState.flow.value = listOf(
            TrackInfo.CompleteData(
                audioBitRate = bestAudio?.bitrate?.takeIf { it != Format.NO_VALUE },
                videoBitRate = video?.bitrate?.takeIf { it != Format.NO_VALUE },
                resolution = video?.takeIf { it.width > 0 && it.height > 0 }?.let { android.util.Size(it.width, it.height) },
                audioChannels = bestAudio?.channelCount?.takeIf { it > 0 },
                audios = audioLabels,
                subtitles = textLabels,
                audioCodec = bestAudio?.codecs ?: bestAudio?.sampleMimeType,
                videoCodec = video?.codecs ?: video?.sampleMimeType,
            )
        )
        scope.launch { FrameRateSwitchJob(this@ExoPlayerController, null).run(this) }
    }
}

// The names the player's parts read the settings under.
val PlaybackPreferences.trackSelectionFlag: Boolean get() = enableTunneling
val PlaybackPreferences.preferredAudioLanguage: String? get() = audioLanguage
val PlaybackPreferences.seekBackIncrement: Duration get() = fastRewindDuration
val PlaybackPreferences.seekForwardIncrement: Duration get() = fastForwardDuration
val PlaybackPreferences.passthroughAudio: Boolean get() = enableAudioPassThrough
val AppPreferences.customUserAgentEnabled: Boolean get() = userAgentEnabled
val AppPreferences.dns: String? get() = dnsProvider
val AppPreferences.overrideHost: Boolean get() = preferences.getValueNullable(PreferenceKey.addHostHeader) ?: false
