/*
 * Turns an untyped flow into series/episode pairs by collecting it through SeriesEpisodeCollector,
 * which casts each value.
 */
package com.solsanor.iptv.scenes.vod_details.fragments

import app.media.model.Series
import fr.selleren.domain.entities.Episode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeriesEpisodeFlow(
        private val source: Flow<Any?>
) : Flow<Pair<Series, Episode>> {
    override suspend fun collect(collector: FlowCollector<Pair<Series, Episode>>) {
        // Each collect call collects source again from the start.
        source.collect(SeriesEpisodeCollector<Any?>(collector))
    }
}
