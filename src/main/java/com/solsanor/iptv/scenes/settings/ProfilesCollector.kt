package com.solsanor.iptv.scenes.settings

import kotlinx.coroutines.flow.FlowCollector

/** Emits an empty profile list into the flow. */
class ProfilesCollector : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * An empty list, not null, gives downstream code a usable initial profile value.
     */
    override suspend fun invoke(flowValue: FlowCollector<Any?>) = flowValue.emit(emptyList<Any?>())
}
