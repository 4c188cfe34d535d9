@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solsanor.iptv.scenes.vod_details

import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an array holding the latest value of each of [flows] whenever one of them emits.
 */
class CombinedFlow(private val flows: Array<Flow<*>>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The factory sizes the latest-value array to match flows, and the transformer forwards
        // that array as is.
        collector.combineInternal(flows, SourceArrayFactory(flows)) { CombineTransformer()(this, it) }
    }
}
