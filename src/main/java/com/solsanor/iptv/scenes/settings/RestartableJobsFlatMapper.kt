package com.solsanor.iptv.scenes.settings

import com.solsanor.iptv.utils.work.AndroidWorkManager
import di.inject
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart
import shared.WorkInfoCollector
import app.core.ContinueWatchingStore

/** Switches to the sync work flow for each new item list; the work flow starts with an empty list. */
class RestartableJobsFlatMapper : suspend (FlowCollector<List<SettingsItem>>, List<SettingsItem>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<List<SettingsItem>>, list: List<SettingsItem>) {
        val cw by inject<ContinueWatchingStore>()
        // The cast fails at runtime unless the injected ContinueWatchingStore is an
        // AndroidWorkManager.
        val workFlow = (cw as AndroidWorkManager).observeSyncWorkInfos()
            .onStart { emit(emptyList()) }
        // Stops before collecting if the mapper was cancelled by a newer item list.
        currentCoroutineContext().ensureActive()
        workFlow.collect(WorkInfoCollector(flowCollector, list))
    }
}
