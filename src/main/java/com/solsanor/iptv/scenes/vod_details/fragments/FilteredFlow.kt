/*
 * Wraps a flow of nullable series and episode pairs, passing each collector through
 * FilterCollector so that only pairs with both parts present reach it.
 */
package com.solsanor.iptv.scenes.vod_details.fragments

import fr.selleren.domain.entities.Episode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.media.model.Series

internal class FilteredFlow(
    private val source: Flow<Pair<Series?, Episode?>>
) : Flow<Pair<Series, Episode>> {

    override suspend fun collect(collector: FlowCollector<Pair<Series, Episode>>) {
        source.collect(FilterCollector(collector))
    }
}
