/*
 * Combines an array of flows into one flow of value arrays, with CombinedFlowArrayFactory sizing
 * each array and CombinedFlowTransform emitting it unchanged.
 */
package com.solsanor.iptv.scenes.live_tv

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

private class CombinedFlow(private val flows: Array<out Flow<*>>) : Flow<Array<*>> {
    override suspend fun collect(collector: FlowCollector<Array<*>>) {
        collector.combineInternal(
            flows,
            CombinedFlowArrayFactory(flows),
            CombinedFlowTransform()
        )
    }
}
