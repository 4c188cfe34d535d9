package com.solsanor.iptv.scenes.live_tv

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppPreferences
import app.livetv.header.ChannelFilter
import app.livetv.header.ChannelItem
import app.livetv.header.PlayData
import app.media.model.Epg
import app.media.model.Item
import app.media.model.Profile
import app.player.PlayerTypeInfo
import app.player.PlayerUiState
import app.vod.resolvers.ServerRepository
import di.inject
import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * State of the live TV screen, shared by the player fragment and every panel drawn over it (the
 * navigation columns, the channel grid, the top frame tabs and the dialogs opened from them): each
 * of them looks it up in the view model store of the `live_tv` back stack entry.
 *
 * Holds which overlay is shown ([channelFilter]), the playlists, categories and channels the
 * navigation lists, the selected channel with its programme list and the programme in focus, and
 * what the player is asked to play ([replayState]: the stream, live or replay, and where to start).
 * The work that reads the local database (loading categories, channels, programmes, favourites)
 * is in LiveTvViewModelActions.kt.
 */
class LiveTvViewModel : ViewModel() {

    val serverRepo: Lazy<ServerRepository> = lazy { val repo: ServerRepository by inject(); repo }
    val preferences: Lazy<AppPreferences> = lazy { val prefs: AppPreferences by inject(); prefs }
    val appContext: Lazy<Context> = lazy { val context: Context by inject(); context }

    /** Which panel is drawn over the player; None shows the bare picture. */
    val channelFilter = MutableStateFlow(ChannelFilter.Navigation)

    /** The playlists (profiles) the navigation offers, and the one being browsed. */
    val profiles = MutableStateFlow<List<Profile>>(emptyList())
    val currentProfile = MutableStateFlow<Profile?>(null)

    /** The categories and groups of [currentProfile], and the one whose channels are listed. */
    val items = MutableStateFlow<List<Item>>(emptyList())
    val selectedItem = MutableStateFlow<Item?>(null)

    /** The channels of [selectedItem]. */
    val selectedChannels = MutableStateFlow<List<ChannelItem>>(emptyList())

    /** The channel playing (or about to play), its programmes and the index of the one in focus. */
    val selectedChannel = MutableStateFlow<ChannelItem?>(null)
    val channelEpgs = MutableStateFlow<List<Epg>>(emptyList())
    val selectedIndex = MutableStateFlow(-1)

    /** What the player plays: null stops it. */
    val replayState = MutableStateFlow<PlayData?>(null)

    /** The last error to report to the user, cleared once its dialog is dismissed. */
    val errorFlow = MutableStateFlow<Throwable?>(null)

    /** Bumped each time the watch history changes, so the lists that show it reload. */
    val refreshCounter = MutableStateFlow(0)

    /** The channels watched last and the favourites, for the time line panel. */
    val recentlyWatched = MutableStateFlow<List<ChannelItem>>(emptyList())
    val watchlist = MutableStateFlow<List<ChannelItem>>(emptyList())

    /** The top frame tab shown (a LiveTvTopFrameFragment.Destination; see selectedTab). */
    internal val tab = MutableStateFlow<Any?>(null)

    /** What the player reports: tracks, progress, stream details. */
    val playerState = PlayerUiState()

    /** The job that loads the channels of the selected category; a new selection cancels it. */
    internal var loadJob: Job? = null

    // The names the screen's parts read the same state under.
    val navigation: MutableStateFlow<ChannelFilter> get() = channelFilter
    val currentFilter: MutableStateFlow<ChannelFilter> get() = channelFilter
    val navigationFlow: StateFlow<ChannelFilter> get() = channelFilter.asStateFlow()
    val selectedProfile: MutableStateFlow<Profile?> get() = currentProfile
    val categories: MutableStateFlow<List<Item>> get() = items
    val browseItems: MutableStateFlow<List<Item>> get() = items
    val channelItems: MutableStateFlow<List<ChannelItem>> get() = selectedChannels
    val channels: MutableStateFlow<List<ChannelItem>> get() = selectedChannels
    val channelList: MutableStateFlow<List<ChannelItem>> get() = selectedChannels
    val channelsFlow: MutableStateFlow<List<ChannelItem>> get() = selectedChannels
    val epgList: MutableStateFlow<List<Epg>> get() = channelEpgs
    val channelIndex: MutableStateFlow<Int> get() = selectedIndex
    val playbackState: MutableStateFlow<PlayData?> get() = replayState
    val pendingChannel: MutableStateFlow<ChannelItem?> get() = selectedChannel
    val playback: MutableStateFlow<PlayData?> get() = replayState
    val filterStates: MutableStateFlow<List<ChannelItem>> get() = selectedChannels
    val profileHolders: MutableStateFlow<List<Profile>> get() = profiles
    val state: PlayerUiState get() = playerState
    val uiState: PlayerUiState get() = playerState

    /**
     * Index in [epgs] of the programme on air now, or -1 when none is (an empty list, or a gap in
     * the guide).
     */
    fun findCurrentIndex(epgs: List<Epg>): Int {
        val now = Clock.System.now()
        return epgs.indexOfFirst { it.begin <= now && now < it.end }
    }

    /** Plays [item] live from now: the player gets the channel's stream URL. */
    suspend fun playLive(item: ChannelItem) {
        val url = item.channel.getUrl()
        replayState.value = PlayData(url, PlayerTypeInfo.Live, null, Duration.ZERO)
    }

    /**
     * Makes [item] the channel on screen and plays it live. Its programme list is dropped until
     * the info panel loads the new one (loadChannelInfo).
     */
    suspend fun selectChannel(item: ChannelItem) {
        if (selectedChannel.value?.id != item.id) {
            channelEpgs.value = emptyList()
            selectedIndex.value = -1
        }
        selectedChannel.value = item
        playLive(item)
    }

    // The names the lists, the grid and the dialogs ask for a channel to be played under.
    suspend fun loadChannel(item: ChannelItem) = selectChannel(item)
    suspend fun showChannel(item: ChannelItem) = selectChannel(item)
    suspend fun play(item: ChannelItem) = selectChannel(item)
    suspend fun selectSource(item: ChannelItem) = selectChannel(item)

    /** Closes whichever panel is open, back to the bare picture. */
    fun onNavigationSettled() {
        channelFilter.value = ChannelFilter.None
    }

    /** Shows the channel details overlay without any filter on the lists. */
    fun navigateToDetailsUnfiltered() {
        channelFilter.value = ChannelFilter.Details
    }

    /** After a channel was picked in a list: with [hideNavigation] the lists close on the picture. */
    fun onChannelSelected(hideNavigation: Boolean) {
        if (hideNavigation) channelFilter.value = ChannelFilter.None
    }

    /** Clears the reported error once its dialog is gone. */
    fun clearError() {
        errorFlow.value = null
    }

    /** Runs [block] in this view model's scope, so it outlives the panel that asked for it. */
    internal fun launchInScope(block: suspend () -> Unit): Job = viewModelScope.launch { block() }
}
