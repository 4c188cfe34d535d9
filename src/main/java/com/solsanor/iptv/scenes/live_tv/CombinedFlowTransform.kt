/*
 * Passes each combined value array straight to the collector, with no mapping or filtering.
 */
package com.solsanor.iptv.scenes.live_tv

import kotlinx.coroutines.flow.FlowCollector

internal class CombinedFlowTransform : suspend FlowCollector<Array<*>>.(Array<*>) -> Unit {
    override suspend fun FlowCollector<Array<*>>.invoke(values: Array<*>) {
        emit(values)
    }
}
