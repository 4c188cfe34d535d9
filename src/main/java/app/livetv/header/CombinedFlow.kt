@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.livetv.header

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/** Emits the latest values of all [flows] as one array whenever any of them emits. */
class CombinedFlow(val flows: Array<out Flow<Any?>>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Uses the coroutines library's internal combine so that any number of flows can be merged
        // into one array.
        collector.combineInternal(flows, ArrayFactory(flows), EmitValues())
    }

    /** Creates the array that holds one latest value per flow. */
    class ArrayFactory(val flows: Array<out Flow<Any?>>) : () -> Array<Any?> {
        /**
         * One slot per flow, in the same order as flows.
         */
        override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
    }

    /** Emits the array of latest values unchanged. */
    class EmitValues : suspend (FlowCollector<Any>, Array<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any>, values: Array<Any?>) {
            // The array is emitted as is, not copied.
            collector.emit(values)
        }
    }
}
