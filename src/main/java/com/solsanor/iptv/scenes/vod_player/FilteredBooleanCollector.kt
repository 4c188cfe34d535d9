/*
 * Passes only true values on to the wrapped collector and drops every false emission.
 */
package com.solsanor.iptv.scenes.vod_player

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredBooleanCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
      if (value) {
        this.collector.emit(value)
      }
    }
}
