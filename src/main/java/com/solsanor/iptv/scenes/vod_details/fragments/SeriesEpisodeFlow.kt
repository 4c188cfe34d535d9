package com.solsanor.iptv.scenes.vod_details.fragments

import app.media.model.Series
import fr.selleren.domain.entities.Episode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.c0_2

class SeriesEpisodeFlow(
        private val source: c0_2<Series?, Episode?>
) : Flow<Pair<Series, Episode>> {
    /**
     * Every source value is cast to a pair as it is forwarded, so the source must emit only Pairs.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Series, Episode>>) {
        source.collect(SeriesEpisodeCollector<Any?>(collector))
    }
}
