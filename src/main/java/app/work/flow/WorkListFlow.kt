/*
 * Relays a Work list flow through an inner collector; each collect call subscribes to the source
 * anew.
 */
package app.work.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import work.Work

/**
 * Each upstream list is copied (toList) before it reaches the downstream collector.
 */
class WorkListFlow(private val source: Flow<List<Work>>) : Flow<List<Work>> {
    override suspend fun collect(collector: FlowCollector<List<Work>>) {
        source.collect(WorkListCollector(collector))
    }

    internal class WorkListCollector(private val collector: FlowCollector<List<Work>>) :
        FlowCollector<List<Work>> {
        override suspend fun emit(value: List<Work>) {
            // A later change to the upstream list instance does not reach lists already emitted.
            collector.emit(value.toList())
        }
    }
}
