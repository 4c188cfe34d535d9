package com.solsanor.iptv.scenes.vod_details.fragments

import fr.selleren.domain.entities.Episode
import kotlinx.coroutines.flow.FlowCollector
import app.media.model.Series

internal class FilterCollector(
    private val collector: FlowCollector<Pair<Series, Episode>>
): FlowCollector<Pair<Series?, Episode?>> {

    /**
     * Drops any pair with a null part, so downstream only sees complete pairs and incomplete ones
     * are never forwarded.
     */
    override suspend fun emit(value: Pair<Series?, Episode?>) {
        val (series, episode) = value
        // Both parts are checked non-null, so the same pair is passed on as non-null
        @Suppress("UNCHECKED_CAST")
        if (series != null && episode != null) collector.emit(value as Pair<Series, Episode>)
    }
}
