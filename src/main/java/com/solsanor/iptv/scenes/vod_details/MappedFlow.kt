/*
 * Turns each source item into a pair of season and episode lists through MappedFlowCollector. The
 * unchecked cast means source items must be SeriesItem or null.
 */
package com.solsanor.iptv.scenes.vod_details

import app.seasons.EpisodeHolder
import app.seasons.SeasonCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(private val source: Flow<*>) : Flow<Pair<List<SeasonCard>, List<EpisodeHolder>>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<SeasonCard>, List<EpisodeHolder>>>) {
        source.collect(MappedFlowCollector(collector) as FlowCollector<Any?>)
    }
}
