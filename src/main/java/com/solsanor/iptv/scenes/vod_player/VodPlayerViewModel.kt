package com.solsanor.iptv.scenes.vod_player

import androidx.lifecycle.viewModelScope
import domain.AppState
import com.solsanor.iptv.utils.findNextEpisode
import com.solsanor.iptv.utils.withIo
import di.inject
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.entities.Playable
import fr.selleren.domain.entities.PlayableEpg
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.SeriesResolver
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.media.model.SeriesItem
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import app.player.PlaybackState as MediaPlayer
import app.progress.fromProgressToWatched
import app.player.PlaybackState
import app.player.PlayerUiState
import app.player.PlayerItem
import app.media.model.Category
import app.media.model.Language
import app.media.model.Playback
import app.vodplayer.Visibility
import app.vodplayer.VodPlayerViewModel2
import app.vod.resolvers.PlaybackRemoteSource as PlaybackResolver
import app.core.Logger2
import app.core.AppPreferences as VodPlayerHelper

class VodPlayerViewModel : VodPlayerViewModel2() {

    private var hideControlsJob: Job? = null

    var noTimestamp = Instant.DISTANT_PAST

    val controlsVisibility = MutableStateFlow(Visibility.Visible)

    val details: MutableStateFlow<Any?> = MutableStateFlow(null)

    val selectedItem: MutableStateFlow<Playable?> = MutableStateFlow(null)

    val playable: MutableStateFlow<Playable?> = MutableStateFlow(null)

    // Episode that follows the one currently playing, if any
    val episodeItem: MutableStateFlow<Episode?> = MutableStateFlow(null)

    val error: MutableStateFlow<Throwable?> = MutableStateFlow(null)

    /**
     * The one-slot buffer lets tryEmit from the non-suspending callbacks hold a pending request;
     * while that slot is full, more requests are dropped.
     */
    val refreshRequests = MutableSharedFlow<UUID>(extraBufferCapacity = 1)

    val state = PlaybackState(
        { error.value = it },
        { nextEpisode() }
    )

    val loading = MutableStateFlow(false)

    private val playbackResolver: PlaybackResolver by inject()

    /**
     * Called by the state when playback ends. An episode moves straight to the next one only if
     * autoplay is on and a next episode is known; otherwise a refresh is requested.
     */
    private fun nextEpisode() {
        val current = playable.value
        if (current is Episode) {
            val helper: VodPlayerHelper by inject()
            if (helper.vodPlayer.nextEpisode) {
                if (episodeItem.value == null) {
                    refreshRequests.tryEmit(UUID.randomUUID())
                } else {
                    val next = episodeItem.value
                    if (next != null) {
                        // Playback is cleared so the next episode starts from the beginning.
                        play(state, next.copy(playback = null))
                    }
                }
            } else {
                refreshRequests.tryEmit(UUID.randomUUID())
            }
        } else if (current is PlayableEpg) {
            // Live channels set loading instead of refreshing or moving on.
            loading.value = true
        } else {
            refreshRequests.tryEmit(UUID.randomUUID())
        }
    }

    /**
     * Returns null without saving when nothing is playing or a live channel is playing; only
     * series and movie items are stored.
     */
    suspend fun savePlayback(player: MediaPlayer): Playback? {
        if (playable.value is PlayableEpg) {
            return null
        }
        val current = playable.value ?: return null
        val position = player.position.value
        // The percent is a fraction of the length, e.g. 30 min into 120 min gives 0.25, while
        // position holds the elapsed time, not the total length.
        val playback = Playback(
            mediaId = current.id,
            percent = position.fromProgressToWatched(player.duration.value),
            date = Clock.System.now(),
            position = position,
            text = player.subtitleTracks.value.firstOrNull { it.isSelected }?.let { Language(it.language) },
            audio = player.audioTracks.value.firstOrNull { it.isSelected }?.let { Language(it.language) }
        )
        playbackResolver.saveProgress(current, playback)
        val appState: AppState by inject()
        appState.playbackUpdates.tryEmit(Clock.System.now())
        return playback
    }

    fun hideControls(force: Boolean) {
        // Only the latest timer may hide the controls, so any earlier one is cancelled first.
        hideControlsJob?.cancel()
        hideControlsJob = viewModelScope.launch(Dispatchers.IO) {
            if (!force) {
                delay(6.seconds)
            }
            controlsVisibility.value = Visibility.Gone
        }
    }

    suspend fun onCompose(id: Long, type: Category.CategoryType, channel: PlayableEpg?, resume: Boolean) {
        when (type) {
            Category.CategoryType.Series -> {
                val resolver: SeriesResolver by inject()
                val found = withIo { resolver.repository.getEpisode(id) }
                // Without resume, stored progress is dropped and the episode starts at zero.
                val episode = found.copy(playback = if (resume) found.playback else null)
                val series = withIo { resolver.findById(episode.seriesId) }
                val videos = series.episodes
                // For the first episode, or one missing from the list, the index is negative and
                // previous is null.
                val previous = videos.getOrNull(videos.indexOf(episode) - 1)
                details.value = series
                // Track choices fall back to those of the previous episode
                val playback = Playback(
                    mediaId = id,
                    percent = episode.playback?.percent ?: 0.0,
                    date = Clock.System.now(),
                    position = episode.playback?.position ?: Duration.ZERO,
                    text = episode.playback?.text ?: previous?.playback?.text,
                    audio = episode.playback?.audio ?: previous?.playback?.audio
                )
                val updated = episode.copy(playback = playback)
                selectedItem.value = updated
                playable.value = updated
                // If finding the next episode fails, it stays null, so at the end of playback a
                // refresh is requested instead of autoplay.
                episodeItem.value = try {
                    findNextEpisode(updated)
                } catch (e: Throwable) {
                    Logger2.e(message = "A try catch failed ", throwable = e)
                    null
                }
            }

            Category.CategoryType.Movies -> {
                val resolver: MovieResolver by inject()
                val found = withIo { resolver.findById(id, false) }
                val movie = found.copy(playback = if (resume) found.playback else null)
                details.value = movie
                selectedItem.value = null
                playable.value = movie
            }

            Category.CategoryType.Live -> playable.value = channel

            else -> {}
        }
        // Controls stay visible for one second after loading, then hide immediately.
        delay(1000L)
        hideControls(true)
    }

    override val uiState: PlayerUiState get() = state.ui

    fun getUiState(): PlaybackState {
        return state
    }

    // region The names the player's helpers read the same state under
    /** The player's position, length, playing state and tracks. */
    val playback: PlaybackState get() = state
    val player: PlaybackState get() = state
    val timer: PlaybackState get() = state
    val progress: PlaybackState get() = state

    /** The details of what plays (the film or the series), null until loaded. */
    val mediaInfo: StateFlow<Any?> get() = details

    /** Requests to restart the stream (after it ended without anything to play next). */
    val restartRequests: MutableSharedFlow<UUID> get() = refreshRequests

    /** Each thing to play, once set. */
    val playables: Flow<Playable> get() = playable.filterNotNull()

    /** The film or series whose details are loaded, the episode playing and the one after it. */
    val currentSeries: Flow<SeriesItem?> get() = details.map { it as? SeriesItem }
    val currentPlayable: StateFlow<Playable?> get() = playable
    val currentEpisode: Flow<Episode?> get() = playable.map { it as? Episode }
    val episode: StateFlow<Episode?> get() = episodeItem

    /** The dialog shown over the player, if any; cleared when it is dismissed. */
    val activeOverlay = MutableStateFlow<Any?>(null)

    /** The information list under the title, as the fragment reads it from its player. */
    val playlist = PlayerItems()
    // endregion

    /**
     * Plays [next]: an episode is loaded as the route would load it (with the episode after it),
     * from its start since its playback was cleared; anything else is played as it is.
     */
    fun play(state: PlaybackState, next: Playable) {
        viewModelScope.launch {
            if (next is Episode) onCompose(next.id, Category.CategoryType.Series, null, next.playback != null)
            else playable.value = next
        }
    }

    /** Loads and plays [streamId]; [isChanging] keeps its saved progress. */
    suspend fun play(streamId: Long, categoryType: Category.CategoryType, streamType: PlayableEpg?, isChanging: Boolean) =
        onCompose(streamId, categoryType, streamType, isChanging)

    /** Loads what the route names; with [withPlayback] it resumes from the saved progress. */
    suspend fun load(vodId: Long, type: Category.CategoryType, manager: PlayableEpg?, withPlayback: Boolean) =
        onCompose(vodId, type, manager, withPlayback)

    /** Plays [channel]'s programme (or [id] of [type]) from the start or, with [resume], where it was left. */
    suspend fun startPlayback(id: Long, type: Category.CategoryType, channel: PlayableEpg?, resume: Boolean) =
        onCompose(id, type, channel, resume)
}

/** The lines of the player's information list. */
class PlayerItems {
    val items = MutableStateFlow<List<PlayerItem>>(emptyList())
}
