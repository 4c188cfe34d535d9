package com.solsanor.iptv.scenes.live_tv

import app.livetv.header.ChannelItem
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.Epg
import app.media.model.FavData
import app.media.model.GroupId
import app.media.model.Item
import app.media.model.Profile
import app.vod.resolvers.StreamUrlSource
import di.inject
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.EpgResolver
import fr.selleren.domain.resolvers.FetchMode
import fr.selleren.domain.utils.findProfileOrNull
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import androidx.lifecycle.viewModelScope

// The live TV screen's work on the local database: what its lists show and what a choice in them
// changes. Kept apart from LiveTvViewModel.kt because it needs the data layer's resolvers.

fun LiveTvViewModel.channelResolver(): ChannelResolver {
    val resolver: ChannelResolver by inject()
    return resolver
}

fun LiveTvViewModel.categoriesResolver(): CategoriesResolver {
    val resolver: CategoriesResolver by inject()
    return resolver
}

/** The categories and groups the navigation lists for [profile]: system groups, user groups, categories. */
suspend fun LiveTvViewModel.loadItems(profile: Profile): List<Item> =
    categoriesResolver().findLiveGroups(profile.id).filterNot { it.isHidden }

/** The channels of [item] (a category or a group), as list entries, hidden channels left out. */
suspend fun LiveTvViewModel.loadSelectedChannels(item: Item?): List<ChannelItem> {
    item ?: return emptyList()
    val resolver = channelResolver()
    val channels: List<Channel> = when (item) {
        is Category -> resolver.loadByType(null, FetchMode.NO_FETCH).orEmpty().filter { it.categoryId == item.id }
        is ChannelGroup -> when (val groupId = item.id) {
            GroupId.SystemGroup.Favorites -> resolver.loadByType(null, FetchMode.NO_FETCH).orEmpty()
                .filter { it.favData?.favorite == true }
            GroupId.SystemGroup.RecentlyWatched -> resolver.resolvePending(FetchMode(0L, 100L)).orEmpty()
            GroupId.SystemGroup.RecentlyAdded -> resolver.loadByType(null, FetchMode(0L, 100L)).orEmpty()
            is GroupId.GroupUUID -> resolver.findByGroup(null, groupId.asString())
        }
        else -> emptyList()
    }
    val servers = profiles.value
    return channels.filterNot { it.isHidden }
        .map { ChannelItem(item, findProfileOrNull(it.id, servers)?.name, it) }
}

/** Lists the channels of [item] and remembers it as the category being browsed. */
suspend fun LiveTvViewModel.selectItem(item: Item?) {
    selectedItem.value = item
    selectedChannels.value = loadSelectedChannels(item)
}

fun LiveTvViewModel.selectCategory(item: Item) {
    loadJob?.cancel()
    loadJob = viewModelScope.launch { selectItem(item) }
}

/** The category at [position] of the list the navigation shows. */
fun LiveTvViewModel.selectCategory(position: Int) {
    items.value.getOrNull(position)?.let { selectCategory(it) }
}

/** Browses [profile]: its categories, and the channels of its first one. */
suspend fun LiveTvViewModel.selectProfile(profile: Profile) {
    currentProfile.value = profile
    val data = loadItems(profile)
    items.value = data
    selectItem(data.firstOrNull())
}

fun LiveTvViewModel.switchProfile(profile: Profile) {
    loadJob?.cancel()
    loadJob = viewModelScope.launch { selectProfile(profile) }
}

fun LiveTvViewModel.selectAction(profile: Profile) = switchProfile(profile)

/** Reloads the playlists, the categories of the current one and the listed channels. */
suspend fun LiveTvViewModel.reload() {
    val servers = serverRepo.value.fetchServers()
    profiles.value = servers
    val profile = servers.firstOrNull { it.id == currentProfile.value?.id } ?: servers.firstOrNull() ?: return
    currentProfile.value = profile
    items.value = loadItems(profile)
    val item = selectedItem.value?.let { selected -> items.value.firstOrNull { it.id == selected.id } }
        ?: items.value.firstOrNull()
    selectItem(item)
    recentlyWatched.value = loadSelectedChannels(items.value.firstOrNull { it.id == GroupId.SystemGroup.RecentlyWatched })
    watchlist.value = loadSelectedChannels(items.value.firstOrNull { it.id == GroupId.SystemGroup.Favorites })
}

// After a group, the favourites or the history changed elsewhere (dialogs), the lists reload.
fun LiveTvViewModel.refreshGroups() {
    viewModelScope.launch { reload() }
}

fun LiveTvViewModel.loadChannels() = refreshGroups()
fun LiveTvViewModel.refreshChannels() = refreshGroups()
fun LiveTvViewModel.refresh() = refreshGroups()

/** Adds or removes [item]'s channel from the favourites, then reloads the lists. */
suspend fun LiveTvViewModel.toggleFav(item: ChannelItem) {
    val channel = item.channel
    val favorite = channel.favData?.favorite != true
    val updated = channelResolver().resolveEntity(channel.copy(favData = FavData(favorite, Clock.System.now())))
    if (selectedChannel.value?.id == updated.id) {
        selectedChannel.value = selectedChannel.value?.copy(channel = updated)
    }
    reload()
}

/** Loads the programmes of [item]'s channel and puts the focus on the one on air. */
suspend fun LiveTvViewModel.loadChannelInfo(item: ChannelItem) {
    val epgResolver: EpgResolver by inject()
    val epgs = epgResolver.dataSource.getEpgs(item.channel.id)
    if (selectedChannel.value?.id != item.id) return
    channelEpgs.value = epgs
    selectedIndex.value = findCurrentIndex(epgs)
}

/**
 * Replays [epg] of [item]'s channel from [replayFactor] of its length (0 = from its start), if the
 * channel's catch-up reaches that far (LaunchReplayCoroutine).
 */
fun LiveTvViewModel.selectEpg(epg: Epg, replayFactor: Float, item: ChannelItem?) {
    item ?: return
    val streamUrlSource = lazy { val source: StreamUrlSource by inject(); source }
    viewModelScope.launch(
        block = LaunchReplayCoroutine(
            selectedChannel.value, item.channel, this, item, epg, replayFactor, streamUrlSource, appContext
        )
    )
}

fun LiveTvViewModel.addChannel(epg: Epg, replayFactor: Float, item: ChannelItem) = selectEpg(epg, replayFactor, item)
fun LiveTvViewModel.playFrom(epg: Epg, fraction: Float, item: ChannelItem?) = selectEpg(epg, fraction, item)
