package com.solsanor.iptv.scenes.live_tv.fragments

import app.media.model.ChannelGroup
import com.solsanor.iptv.utils.runOnMain
import fr.selleren.domain.entities.Channel

/** Shows each selected channel in the details dialog (logo, name, favourite and history actions). */
class ChannelStateCollector(private val dialog: ChannelDetailsDialog) : suspend (Channel?) -> Unit {
    override suspend fun invoke(channel: Channel?) = ChannelDetailsEntryCollector(dialog)(channel)
}

/** Shows the group actions that fit each selected group, on the main thread. */
class GroupCollector(private val dialog: ChannelDetailsDialog) : suspend (ChannelGroup?) -> Unit {
    override suspend fun invoke(group: ChannelGroup?) = runOnMain(GroupVisibilityUpdater(dialog, group))
}
