/*
 * Wraps a Boolean flow so that each collection subscribes to the upstream through
 * FilteredBooleanCollector, so only true values reach the caller.
 */
package com.solsanor.iptv.scenes.vod_player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredBooleanFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) {
      upstream.collect(FilteredBooleanCollector(collector))
    }
}
