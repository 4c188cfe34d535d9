/*
 * Removes one channel from the group the fragment currently shows, and runs as a suspend function
 * that takes a coroutine scope. A category marks the channel hidden, the favorites group
 * unfavorites it with a UTC timestamp, and a uuid group removes it by that uuid. For recently
 * watched, it only looks the channel up by id. Afterwards, a follow-up closure is posted to the
 * main thread and the fragment refreshes.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.utils.runOnMainThread
import di.inject
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.FavData
import app.media.model.GroupId
import app.media.model.groupId
import app.livetv.header.ChannelItem
import kotlinx.coroutines.CoroutineScope
import app.vod.resolvers.PlaybackRemoteSource
import time.Timestamp
import java.time.Clock

class GroupDetailsFragmentRemoveChannelClosure(
    private val fragment: GroupDetailsFragment,
    private val item: ChannelItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null current group returns at once, which skips both the main-thread step and the
        // refresh.
        when (val ctg = fragment.currentGroup.value ?: return) {
            is Category -> fragment.channelResolver.value.resolveEntity(item.channel.copy(isHidden = true))
            is ChannelGroup -> {
                // Predefined ids other than these two fall to the empty branch but still reach the
                // refresh below.
                when(val type = ctg.groupId) {
                    GroupId.Predefined.Favorites -> {
                        fragment.channelResolver.value.resolveEntity(item.channel.copy(
                                favData = FavData(favorite = false, date = Timestamp(Clock.systemUTC().instant()))))
                    }
                    GroupId.Predefined.RecentlyWatched -> {
                        // Looked up from the injection container on first use
                        val resolver: PlaybackRemoteSource by inject()
                        resolver.findById(item.channel.id)
                    }
                    is GroupId.GroupUuid -> {
                        fragment.channelResolver.value.removeFromGroup(type.uuid, item.channel)
                    }
                    else -> {}
                }
            }
        }

        runOnMainThread(GroupDetailsFragmentRemoveChannelClosure1x1(fragment))
        fragment.refresh(false)
    }
}
