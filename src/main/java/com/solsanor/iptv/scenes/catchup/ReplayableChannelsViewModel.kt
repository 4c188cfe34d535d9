package com.solsanor.iptv.scenes.catchup

import androidx.lifecycle.ViewModel
import app.media.model.Category
import app.media.model.Item
import app.vod.resolvers.ServerRepository
import catchup.ReplayableChannel
import com.solsanor.iptv.scenes.live_tv.navigation.vertical.VerticalNavFragment.Panel
import di.inject
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.FetchMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

/**
 * State of the catch-up screen: the live categories (of every playlist) that hold channels with
 * catch-up, and the catch-up channels of the selected one. Both lists are read again whenever the
 * loading state changes (a playlist download or refresh).
 */
class ReplayableChannelsViewModel : ViewModel() {
    private val serverRepository: ServerRepository by inject()
    private val categoriesResolver: CategoriesResolver by inject()
    private val channelResolver: ChannelResolver by inject()

    val focusedPanel = MutableStateFlow(Panel.Profiles)

    private val selectedChannelSet = MutableStateFlow<Item?>(null)
    private val loadingState = MutableStateFlow<Any?>(null)

    private suspend fun replayableChannels(): List<Channel> =
        channelResolver.loadByType(null, FetchMode.DEFAULT).orEmpty().filter { it.hasCatchup }

    val channelSets: Flow<List<Item>> = loadingState.mapLatest {
        val categoryIds = replayableChannels().map { it.categoryId }.toSet()
        serverRepository.fetchServers()
            .flatMap { server -> categoriesResolver.fetchGroups(Category.CategoryType.Live, server, false) }
            .filter { it.id in categoryIds }
    }

    val menuEntries: Flow<List<ReplayableChannel>> =
        combine(selectedChannelSet.filterNotNull(), loadingState) { channelSet, _ -> channelSet }
            .mapLatest { channelSet ->
                replayableChannels()
                    .filter { it.categoryId == channelSet.id }
                    .map { ReplayableChannel(it) }
            }

    fun selectChannelSet(channelSet: Item) {
        selectedChannelSet.value = channelSet
    }

    /** Takes each state of the playlist loading source, so the lists follow the stored data. */
    fun applyState(state: Any?) {
        loadingState.value = state
    }
}
