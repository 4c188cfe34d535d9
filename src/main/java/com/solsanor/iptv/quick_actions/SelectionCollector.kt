package com.solsanor.iptv.quick_actions

import android.view.View
import android.view.ViewGroup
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

    /**
     * The grid's focus moved: a focused source becomes the item the header shows; a header row
     * leaves it as it is.
     */
    fun onSelectedListener(parent: ViewGroup?, view: View?, position: Int, id: Long) {
        // An empty grid reports no position (-1): nothing is focused.
        if (position !in 0 until fragment.adapter.size()) return
        val item = fragment.adapter.get(position) as? Item<*> ?: return
        fragment.resultFlow.value = item.value as? SeriesItem ?: return
    }
}
