/*
 * Maps each emitted SeriesItem to its seasons and episodes and forwards that pair downstream. A
 * null item, or a null result from getSeasonsAndEpisodes, becomes a pair of two empty lists, so
 * downstream gets exactly one pair per item.
 */
package com.solsanor.iptv.scenes.vod_details

import app.seasons.EpisodeHolder
import app.seasons.SeasonCard
import app.seasons.getSeasonsAndEpisodes
import kotlinx.coroutines.flow.FlowCollector
import app.media.model.SeriesItem

class MappedFlowCollector(private val downstream: FlowCollector<Pair<List<SeasonCard>, List<EpisodeHolder>>>) :
    FlowCollector<SeriesItem?> {
    override suspend fun emit(value: SeriesItem?) {
        if (value == null) {
            downstream.emit(Pair(emptyList(), emptyList()))
            return
        }
        val seasonsAndEpisodes = value.getSeasonsAndEpisodes()
        downstream.emit(seasonsAndEpisodes ?: Pair(emptyList<SeasonCard>(), emptyList<EpisodeHolder>()))
    }
}
