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
import com.solsanor.iptv.scenes.vod_player.PlayerItems
import app.vod.resolvers.ServerRepository
import di.inject
import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.FavData
import app.media.model.GroupId
import app.vod.resolvers.StreamUrlSource
import app.navigation.support.AppUtils
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.EpgResolver
import fr.selleren.domain.resolvers.FetchMode
import fr.selleren.domain.utils.findProfileOrNull
import com.solsanor.iptv.scenes.live_tv.fragments.findGroupChannels

/**
 * State of the live TV screen, shared by the player fragment and every panel drawn over it (the
 * navigation columns, the channel grid, the top frame tabs and the dialogs opened from them): each
 * of them looks it up in the view model store of the `live_tv` back stack entry.
 *
 * Holds which overlay is shown ([channelFilter]), the playlists, categories and channels the
 * navigation lists, the selected channel with its programme list and the programme in focus, and
 * what the player is asked to play ([replayState]: the stream, live or replay, and where to start).
 * It also loads what the lists show from the local database (playlists, categories, channels,
 * programmes, favourites).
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

    init {
        // Each bump of refreshCounter (a channel just went in the history) reloads the lists that show it.
        viewModelScope.launch { refreshCounter.drop(1).collect { reload() } }
    }

    /** The top frame tab shown (a LiveTvTopFrameFragment.Destination; see selectedTab). */
    internal val tab = MutableStateFlow<Any?>(null)

    /** What the player reports: tracks, progress, stream details. */
    val playerState = PlayerUiState()

    /** The lines of the live player's information list (the stream's quality, its audio...). */
    val playerItems = PlayerItems()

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
    val channelList: MutableStateFlow<List<Item>> get() = items
    val channelsFlow: MutableStateFlow<Profile?> get() = currentProfile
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
     * A return to the bare picture puts [channelIndex] on the programme that plays, the one a
     * replay started (ChannelIndexUpdater; LaunchReplayCoroutine sets replayState first for it).
     */
    private val indexUpdater = viewModelScope.launch {
        val updater = ChannelIndexUpdater(this@LiveTvViewModel)
        channelFilter.collect { updater(it) }
    }

    /**
     * The timeline header's programme as it follows the focus: what plays and the programme at
     * [channelIndex] in the channel's guide (the slider's ends move it), as one array.
     */
    val channelFlow: Flow<Array<out Any?>> =
        combine(replayState, channelEpgs, selectedIndex) { play, epgs, index -> arrayOf(play, epgs.getOrNull(index)) }

    /**
     * The header's programme as it follows what plays: live, the one on air at the player's
     * progress tick; a replay, the one replayed; emitted again only when it changes.
     */
    val positionFlow: Flow<Array<out Any?>> =
        combine(replayState, channelEpgs, playerState.position) { play, epgs, _ ->
            play to when (play?.type) {
                PlayerTypeInfo.Replay -> epgs.firstOrNull { AppUtils.identityKey(it) == play.epgId }
                else -> epgs.getOrNull(findCurrentIndex(epgs))
            }
        }.distinctUntilChanged().map { (play, epg) -> arrayOf(play, epg) }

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

    // The work on the local database: what the lists show and what a choice in them changes.

    fun channelResolver(): ChannelResolver {
        val resolver: ChannelResolver by inject()
        return resolver
    }

    fun categoriesResolver(): CategoriesResolver {
        val resolver: CategoriesResolver by inject()
        return resolver
    }

    /** The categories and groups the navigation lists for [profile]: system groups, user groups, categories. */
    suspend fun loadItems(profile: Profile): List<Item> =
        categoriesResolver().findLiveGroups(profile).filterNot { it.isHidden }

    /** The channels of [item] (a category or a group), as list entries, hidden channels left out. */
    suspend fun loadSelectedChannels(item: Item?): List<ChannelItem> {
        item ?: return emptyList()
        val resolver = channelResolver()
        val channels: List<Channel> = when (item) {
            is Category -> resolver.loadChannel(item.id, FetchMode.NO_FETCH)
            is ChannelGroup -> resolver.findGroupChannels(item.id)
        }
        val servers = profiles.value
        return channels.filterNot { it.isHidden }
            .map { ChannelItem(item, findProfileOrNull(it.id, servers)?.name, it) }
    }

    /** Lists the channels of [item] and remembers it as the category being browsed. */
    suspend fun selectItem(item: Item?) {
        selectedItem.value = item
        selectedChannels.value = loadSelectedChannels(item)
    }

    fun selectCategory(item: Item) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { selectItem(item) }
    }

    /** The category at [position] of the list the navigation shows. */
    fun selectCategory(position: Int) {
        items.value.getOrNull(position)?.let { selectCategory(it) }
    }

    /** Browses [profile]: its categories, and the channels of its first one. */
    suspend fun selectProfile(profile: Profile) {
        currentProfile.value = profile
        val data = loadItems(profile)
        items.value = data
        selectItem(data.firstOrNull())
    }

    fun switchProfile(profile: Profile) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { selectProfile(profile) }
    }

    fun selectAction(profile: Profile) = switchProfile(profile)

    /** Reloads the playlists, the categories of the current one and the listed channels. */
    suspend fun reload() {
        val servers = serverRepo.value.fetchServers()
        profiles.value = servers
        val profile = servers.firstOrNull { it.id == currentProfile.value?.id } ?: servers.firstOrNull() ?: return
        currentProfile.value = profile
        items.value = loadItems(profile)
        val before = selectedItem.value
        val item = before?.let { selected -> items.value.firstOrNull { it.id == selected.id } }
            ?: items.value.firstOrNull()
        val loaded = loadSelectedChannels(item)
        if (selectedItem.value?.id == before?.id) {
            selectedItem.value = item
            selectedChannels.value = loaded
        }
        recentlyWatched.value = loadSelectedChannels(items.value.firstOrNull { it.id == GroupId.SystemGroup.RecentlyWatched })
        watchlist.value = loadSelectedChannels(items.value.firstOrNull { it.id == GroupId.SystemGroup.Favorites })
    }

    // After a group, the favourites or the history changed elsewhere (dialogs), the lists reload.
    fun refreshGroups() {
        viewModelScope.launch { reload() }
    }

    fun loadChannels() = refreshGroups()
    fun refreshChannels() = refreshGroups()
    fun refresh() = refreshGroups()

    /** Adds or removes [item]'s channel from the favourites, then reloads the lists. */
    suspend fun toggleFav(item: ChannelItem) {
        val channel = item.channel
        val favorite = channel.favData?.favorite != true
        val updated = channelResolver().resolveEntity(channel.copy(favData = FavData(favorite, Clock.System.now())))
        if (selectedChannel.value?.id == updated.id) {
            selectedChannel.value = selectedChannel.value?.copy(channel = updated)
        }
        reload()
    }

    /** Loads the programmes of [item]'s channel and puts the focus on the one on air. */
    suspend fun loadChannelInfo(item: ChannelItem) {
        val epgResolver: EpgResolver by inject()
        val epgs = epgResolver.localRepository.findByChannels(listOf(item.channel))[item.channel].orEmpty()
        if (selectedChannel.value?.id != item.id) return
        channelEpgs.value = epgs
        selectedIndex.value = findCurrentIndex(epgs)
    }

    /**
     * Replays [epg] of [item]'s channel from [replayFactor] of its length (0 = from its start), if the
     * channel's catch-up reaches that far (LaunchReplayCoroutine).
     */
    fun selectEpg(epg: Epg, replayFactor: Float, item: ChannelItem?) {
        item ?: return
        val streamUrlSource = lazy { val source: StreamUrlSource by inject(); source }
        viewModelScope.launch(
            block = LaunchReplayCoroutine(
                selectedChannel.value, item.channel, this, item, epg, replayFactor, streamUrlSource, appContext
            )
        )
    }

    fun addChannel(epg: Epg, replayFactor: Float, item: ChannelItem) = selectEpg(epg, replayFactor, item)
    fun playFrom(epg: Epg, fraction: Float, item: ChannelItem?) = selectEpg(epg, fraction, item)
}

/** The guide of the EPG resolver, as the replay start reads it. */
val EpgResolver.dataSource: EpgResolver get() = this

/** The programmes of the channel [channelId], from the local guide. */
suspend fun EpgResolver.getEpgs(channelId: Long): List<Epg> {
    val channelResolver: ChannelResolver by inject()
    val channel = channelResolver.getChannelById(channelId, false)
    return localRepository.findByChannels(listOf(channel))[channel].orEmpty()
}
