/*
 * Emits one string to the given collector, so an onStart hook triggers an immediate pass.
 */
package com.solsanor.iptv

import kotlinx.coroutines.flow.FlowCollector

class SyncTopicCollector {
    suspend operator fun invoke(collector: FlowCollector<String>) {
        collector.emit("")
    }
}
