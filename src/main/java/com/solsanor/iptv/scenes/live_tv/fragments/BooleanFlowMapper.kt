/*
 * Presents a Destination flow as a Boolean flow: each collect subscribes to the source again and
 * routes its items through BooleanFlowMapCollector.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.livetv.topframe.LiveTvTopFrameFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowMapper(
    private val source: Flow<LiveTvTopFrameFragment.Destination>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanFlowMapCollector(collector))
    }
}
