/*
 * Passes the combined values array straight to the collector as one emitted item.
 */
package com.solsanor.iptv.scenes.vod_details

import kotlinx.coroutines.flow.FlowCollector

class CombineTransformer {
    suspend operator fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        collector.emit(values)
    }
}
