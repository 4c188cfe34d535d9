package com.solsanor.iptv.scenes.live_tv

import am.combineInternal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Combines the given flows and emits the array of their values.
class CombineLatestFlow(private val flows: Array<Flow<Any?>>) : Flow<Any> {
    /**
     * Each collection starts a fresh combine; the array factory sizes the value array to the
     * number of input flows.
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
