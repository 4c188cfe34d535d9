package com.solsanor.iptv.scenes.vod_player

import androidx.lifecycle.viewModelScope
import app.AppState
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
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import media.MediaPlayer
import media.PlaybackState
import app.media.model.Category
import app.media.model.Language
import app.media.model.Playback
import app.vodplayer.Visibility
import app.vodplayer.VodPlayerViewModel2
import resolvers.PlaybackResolver
import app.core.Logger2
import tools.VodPlayerHelper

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
            if (helper.settings.autoPlayNextEpisode) {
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
        // Position is saved as a fraction of the length, e.g. 30 min into 120 min gives 0.25,
        // while duration holds the elapsed time, not the total length.
        val playback = Playback(
            id = current.id,
            position = position / player.duration.value,
            lastViewed = Clock.System.now(),
            duration = position,
            subtitleLanguage = player.subtitleTracks.value.firstOrNull { it.isSelected }?.let { Language(it.language) },
            audioLanguage = player.audioTracks.value.firstOrNull { it.isSelected }?.let { Language(it.language) }
        )
        playbackResolver.save(current, playback)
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
                val found = withIo { resolver.episodes.findById(id) }
                // Without resume, stored progress is dropped and the episode starts at zero.
                val episode = found.copy(playback = if (resume) found.playback else null)
                val series = withIo { resolver.findById(episode.seriesId) }
                val videos = series.videos
                // For the first episode, or one missing from the list, the index is negative and
                // previous is null.
                val previous = videos.getOrNull(videos.indexOf(episode) - 1)
                details.value = series
                // Track choices fall back to those of the previous episode
                val playback = Playback(
                    id = id,
                    position = episode.playback?.position ?: 0.0,
                    lastViewed = Clock.System.now(),
                    duration = episode.playback?.duration ?: Duration.ZERO,
                    subtitleLanguage = episode.playback?.subtitleLanguage ?: previous?.playback?.subtitleLanguage,
                    audioLanguage = episode.playback?.audioLanguage ?: previous?.playback?.audioLanguage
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
                val found = withIo { resolver.findById(id) }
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

    override fun getUiState(): PlaybackState {
        return state
    }
}
