/*
 * Turns a stream of focused sources into lists of alternative sources. Each emitted movie or
 * series is looked up through the fragment's searchResolver by its category type and id, and the
 * result is sent downstream.
 */
package com.solsanor.iptv.quick_actions

import fr.selleren.domain.entities.Movie
import kotlinx.coroutines.flow.FlowCollector
import app.media.model.Category.CategoryType
import app.media.model.Series
import app.media.model.SeriesItem
import app.resolver.Item

internal class ResolvedItemsCollector(
    private val downstream: FlowCollector<List<Item<out SeriesItem>?>>,
    private val fragment: VodQuickActionsFragment
) : FlowCollector<SeriesItem?> {

    override suspend fun emit(sourceParam: SeriesItem?) {
        downstream.emit(when (sourceParam) {
            // A null selection still emits, as an empty list, so the previous alternatives are
            // cleared.
            null -> emptyList()
            is Movie -> {
                fragment.searchResolver.findOtherSources(CategoryType.Movies, sourceParam.id)
            }
            is Series -> {
                fragment.searchResolver.findOtherSources(CategoryType.Series, sourceParam.id)
            }
            else -> throw NoWhenBranchMatchedException()
        })
    }
}
