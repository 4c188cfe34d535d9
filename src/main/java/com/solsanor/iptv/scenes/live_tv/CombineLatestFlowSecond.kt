package com.solsanor.iptv.scenes.live_tv

import am.combineInternal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Combines the given flows and emits the array of their values.
class CombineLatestFlowSecond(private val flows: Array<Flow<Any?>>) : Flow<Any> {
    /**
     * Each collection runs its own combine, emitting an array sized to the number of flows given.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        combineInternal(
            { arrayOfNulls<Any?>(flows.size) },
            { values -> emit(values) },
            collector,
            flows
        )
    }
}
