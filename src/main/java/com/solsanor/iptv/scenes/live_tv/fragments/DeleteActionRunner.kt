/*
 * Deletes or resets the current group according to its kind, then always returns to the live TV
 * screen and refreshes. A ChannelGroup with a UUID id is deleted through channelResolver. The
 * Favorites system group has each loaded channel rewritten with favData set to not-favorite and
 * the current time. RecentlyWatched clears pendingResolver and emits a refresh request. Navigation
 * runs on the main context before refresh(false), so the screen switches first.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.utils.withMainContext
import fr.selleren.domain.resolvers.FetchMode
import kotlinx.datetime.Clock
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.FavData
import app.media.model.GroupId
import app.media.model.groupId

internal suspend fun GroupDetailsFragment.DeleteActionRunner() {
    // The current group lives in currentGroup; with no group there is nothing to delete and no
    // navigation happens.
    when (val group = currentGroup.value) {
        null -> return
        is Category -> {
            categoryResolver.updateCategory(group.copy(isFavorite = true))
        }
        is ChannelGroup -> {
            when (group.groupId) {
                is GroupId.GroupUuid -> {
                    channelResolver.value.deleteGroup(group)
                }
                GroupId.SystemGroup.RecentlyAdded -> TODO()
                GroupId.SystemGroup.Favorites -> {
                    // A null type with FetchMode.Search supplies the channel list. Each channel is
                    // written back in its own call, so a failure partway leaves the earlier
                    // channels already changed.
                    val list = channelResolver.value.loadByType(
                        null, fetchMode = FetchMode.Search
                    )
                    for (channel in list) {
                        channelResolver.value.resolveEntity(
                            channel.copy(
                                favData = FavData(
                                    false, Clock.System.now()
                                )
                            )
                        )
                    }
                    // DeleteCollector() returns a function, which is invoked right away on the
                    // main context.
                    withMainContext { DeleteCollector()() }
                }
                GroupId.SystemGroup.RecentlyWatched -> {
                    // The pending list is cleared before the refresh request, so listeners reload
                    // the emptied state.
                    channelResolver.value.pendingResolver.clear()
                    withMainContext { DeleteTimestampUpdater() }
                }
                else -> {}
            }

        }
        else -> {}
    }
    withMainContext { DeleteNavigationRunner() }
    refresh(false)
}
