/*
 * Acts as a flow body that loads one category's channels through the view model's resolver,
 * filters them and emits a single list.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.media.model.Category
import app.media.model.CodeChecks.hasMatchingEdges
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.flow.FlowCollector

class FilterCategorizedChannelsSuspend(
    private val model: HomeLiveTvViewModel,
    private val category: Category
) : suspend (FlowCollector<List<Channel>>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<List<Channel>>) {
        val channels =
            model.channelResolver().loadChannel(category.id)
        // Settings are read on each call; hidden channels are always dropped, edge-matching ones
        // only while hideMatchingEdges is on.
        val filteredChannels = channels.filterNot {
            it.isHidden || (model.preferences.value.settings.hideMatchingEdges && it.hasMatchingEdges())
        }
        collector.emit(filteredChannels)
    }
}
