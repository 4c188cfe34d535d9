package com.solsanor.iptv.scenes.settings

import kotlinx.coroutines.flow.FlowCollector

/** Emits null into the status flow. */
class StatusCollector : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Null gives the status flow an initial value before any real status.
     */
    override suspend fun invoke(flowValue: FlowCollector<Any?>) = flowValue.emit(null)
}
