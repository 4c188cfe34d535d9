package com.solsanor.iptv.scenes.vod_details.fragments

import app.media.model.Series
import fr.selleren.domain.entities.Episode
import kotlinx.coroutines.flow.FlowCollector

// Narrows each upstream value to a non-null series/episode pair before passing it on.
class SeriesEpisodeCollector<T>(
        private val downstream: FlowCollector<Pair<Series, Episode>>
) : FlowCollector<T> {
    /**
     * Erasure means the cast checks only that the value is a Pair; a non-Pair throws
     * ClassCastException here.
     */
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        downstream.emit(value as Pair<Series, Episode>)
    }
}
