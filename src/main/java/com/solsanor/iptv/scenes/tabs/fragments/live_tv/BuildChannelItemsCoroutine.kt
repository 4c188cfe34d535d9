/*
 * Chooses a channel source from the kind of channel set the group holds, loads it through the view
 * model's resolver, filters and wraps each channel, then emits a single result. The branch taken
 * sets a flag that later decides whether parental control applies.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.livetv.header.ChannelItem
import fr.selleren.domain.resolvers.FetchMode
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.ChannelSet
import app.media.model.GroupId
import app.media.model.CodeChecks.hasMatchingEdges
import app.series.SeriesGroupData
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.flow.FlowCollector

/** Loads the channels of the group's channel set and emits them as [SeriesGroupData]. */
class BuildChannelItemsCoroutine(
    private val group: GroupItem,
    private val model: HomeLiveTvViewModel,
) : suspend (FlowCollector<SeriesGroupData>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SeriesGroupData>) {
        val resolver = model.channelResolver
        // Both casts throw ClassCastException when the group is not GroupItem.Content or its
        // category is not a ChannelSet.
        val category = (group as GroupItem.Content).category as ChannelSet
        val isCategory: Boolean
        val channels: Iterable<Channel> =
            when (category) {
                is Category -> {
                    isCategory = true
                    resolver.loadChannel(category.id, FetchMode.NO_FETCH)
                }
                is ChannelGroup -> {
                    isCategory = false
                    // This when is used as a value with no else branch, so a new GroupId kind will
                    // not compile until it is handled here.
                    when (val groupId = category.groupId) {
                        GroupId.SystemGroup.Favorites ->
                            resolver.loadFavorites()
                        GroupId.SystemGroup.RecentlyWatched ->
                            resolver.loadRecentlyWatched()
                        GroupId.SystemGroup.RecentlyAdded ->
                            resolver.localRepository.loadRecentlyAdded(null)
                        is GroupId.GroupUuid ->
                            resolver.findByGroup(null, groupId.asString())
                    }
                }
            }
        val items =
            channels
                .mapNotNull { channel ->
                    // Hidden channels are always dropped; for a Category the
                    // parental-control check applies as well.
                    if (channel.isHidden) return@mapNotNull null
                    // All three conditions must hold: a Category source, parental control enabled
                    // in the current preferences, and hasMatchingEdges true. Favorites and recents
                    // therefore keep such channels.
                    if (isCategory &&
                        model.preferences.value.parentalControl.enabled &&
                        channel.hasMatchingEdges()
                    ) {
                        return@mapNotNull null
                    }
                    ChannelItem(category, null, channel)
                }
        // An empty list is still emitted when nothing loaded or every channel was filtered out.
        collector.emit(SeriesGroupData(group, items))
    }
}
