package com.solsanor.iptv.scenes.settings

import kotlinx.coroutines.flow.FlowCollector

/** Emits null into the account flow. */
class AccountCollector : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Emitting null keeps the account flow non-empty, so combined flows can produce a first value.
     */
    override suspend fun invoke(flowValue: FlowCollector<Any?>) = flowValue.emit(null)
}
