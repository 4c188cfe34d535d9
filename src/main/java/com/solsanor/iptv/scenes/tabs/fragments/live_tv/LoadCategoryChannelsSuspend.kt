/*
 * Acts as a flow body that fetches a channel group's channels through the view model's resolver,
 * keyed by the group id as a string, and emits them once.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.media.model.ChannelGroup
import app.media.model.groupId
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.flow.FlowCollector

class LoadCategoryChannelsSuspend(
    private val model: HomeLiveTvViewModel,
    private val category: ChannelGroup
) : suspend (FlowCollector<List<Channel>>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<List<Channel>>) {
        val channels = model.channelResolver().findByGroup(null, category.groupId.asString())
        collector.emit(channels)
    }
}
