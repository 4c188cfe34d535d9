package com.solsanor.iptv.quick_actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.media.model.SeriesItem
import app.resolver.Item

/**
 * Turns each selection in source into its list of other sources. Collecting never ends on its own,
 * since a StateFlow never completes.
 */
internal class SelectionCollector(
    private val source: MutableStateFlow<SeriesItem?>,
    private val fragment: VodQuickActionsFragment
) : Flow<List<Item<out SeriesItem>?>> {

    override suspend fun collect(collector: FlowCollector<List<Item<out SeriesItem>?>>) {
        source.collect(ResolvedItemsCollector(collector, fragment))
    }
}
