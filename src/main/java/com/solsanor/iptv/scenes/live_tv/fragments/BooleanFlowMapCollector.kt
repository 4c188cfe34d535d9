/*
 * Maps each Destination to true only for Actions or StreamData, and hands that Boolean straight to
 * the wrapped downstream collector.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.livetv.topframe.LiveTvTopFrameFragment
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowMapCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a Destination; any other type throws ClassCastException before
        // downstream is reached.
        val destination = value as LiveTvTopFrameFragment.Destination
        val isPlayerVisible = destination == LiveTvTopFrameFragment.Destination.Actions ||
            destination == LiveTvTopFrameFragment.Destination.StreamData
        downstream.emit(isPlayerVisible)
    }
}
