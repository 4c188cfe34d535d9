package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.model.groupId
import app.media.model.groupName
import app.media.model.Profile
import app.rows.ChannelItem
import app.tabs.bridge.LoadRecentlyAddedCoroutine
import app.ui.LoadingStateSource
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import com.studio.jplayflix.R
import di.inject
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The home's live TV section: rows of channels (the watchlist, the channels watched last, those
 * added last, then one row per channel group of the user), rebuilt when the playlists or the selected one
 * change and on the app's refresh, retry and cancel requests (a group or favourite changed elsewhere).
 */
class HomeLiveTvViewModel : ViewModel() {
    private val context: Context by inject()
    val channelResolver: ChannelResolver by inject()
    val appContext: Lazy<Context> = lazy { context }

    /** The section's rows; each builder sets its own rows and publishes them. */
    val rowState = LiveTvRows()

    /** The rows on screen. */
    val rows: StateFlow<List<ChannelItem>> get() = rowState.state

    /** The playlists the rows were last built for; the same playlists again rebuild nothing. */
    var profileUuids: List<String>? = null

    /** The load of the "recently added" row, cancelled when the playlists change again. */
    var syncJob: Job? = null

    private var refreshJob: Job? = null

    /** The resolver, under the name the section's loaders call. */
    fun channelResolver(): ChannelResolver = channelResolver

    /** The selected playlist the section was last set up for (ModelStateUpdater). */
    var currentUuid: String? = null

    /** The section's groups: Home, the rows above, while a playlist is set up. */
    val groups = MutableStateFlow<List<GroupItem>>(listOf(GroupItem.SystemGroup(GroupItem.SystemGroup.SystemGroupKind.Home)))

    /** Another playlist selected: the rows of the previous one go, and the "recently added" row loads again. */
    fun onProfileChanged(profile: Profile?) {
        clearState()
        syncJob?.cancel()
        syncJob = viewModelScope.launch(Dispatchers.IO, block = LoadRecentlyAddedCoroutine(this))
    }

    /** The rows are built again with the current settings and playlists. */
    fun onSettingsChanged(profile: Profile?) = refresh()

    /** The selected playlist, as the section's set-up compares it. */
    fun selectProfile(profile: Profile) {
        currentUuid = profile.uuid
    }

    /** Builds the rows again for the selected playlist. */
    fun loadProfile(profile: Profile) = refresh()

    init {
        val source: LoadingStateSource by inject()
        val loadingState = lazy { source }
        viewModelScope.launch(Dispatchers.IO) { collectServerList(this@HomeLiveTvViewModel) }
        viewModelScope.launch(Dispatchers.IO) { collectLoadingState(this@HomeLiveTvViewModel) }
        viewModelScope.launch(Dispatchers.IO) { CollectReloadCoroutine(this@HomeLiveTvViewModel, loadingState)(this) }
        viewModelScope.launch(Dispatchers.IO) { CollectRefreshCoroutine(this@HomeLiveTvViewModel, loadingState)(this) }
        viewModelScope.launch(Dispatchers.IO) { CollectSelectionCoroutine(this@HomeLiveTvViewModel, loadingState)(this) }
    }

    /** Drops every row built for the previous playlists. */
    fun clearState() = rowState.clear()

    /**
     * Rebuilds the watchlist, recently watched and group rows; a refresh still running is
     * cancelled first, so an older result cannot land after a newer one.
     */
    fun refresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            val resolver = channelResolver
            val ctx = appContext.value
            rowState.favorites = resolver.getAll().takeIf { it.isNotEmpty() }?.let { channels ->
                ChannelItem("LiveFavorites", ctx.getString(R.string.my_watchlist), flowOf(channels),
                    loadingPlaceholder = true, size = ChannelItem.Size.Small)
            }
            rowState.recentlyWatched = resolver.loadPending().takeIf { it.isNotEmpty() }?.let { channels ->
                ChannelItem("LiveRecentlyWatched", ctx.getString(R.string.recently_watched), flowOf(channels),
                    loadingPlaceholder = true, size = ChannelItem.Size.Small)
            }
            // A group's channels are loaded only when its row is collected.
            rowState.groups = resolver.getGroups().map { group ->
                ChannelItem(group.groupId.asString(), group.groupName,
                    flow { emit(resolver.getChannels(null, group.groupId.asString())) },
                    size = ChannelItem.Size.Small)
            }
            rowState.update()
        }
    }

    /** A retry after a failed load rebuilds the rows the same way. */
    fun retry() = refresh()

    /** The rows of the section, published in this order, a null row taking no place. */
    class LiveTvRows {
        var favorites: ChannelItem? = null
        var recentlyWatched: ChannelItem? = null
        var recentlyAdded: ChannelItem? = null
        var groups: List<ChannelItem> = emptyList()

        private val rows = MutableStateFlow<List<ChannelItem>>(emptyList())
        val state: StateFlow<List<ChannelItem>> get() = rows

        fun update() {
            rows.value = listOfNotNull(favorites, recentlyWatched, recentlyAdded) + groups
        }

        fun clear() {
            favorites = null
            recentlyWatched = null
            recentlyAdded = null
            groups = emptyList()
            update()
        }
    }
}
