package com.solsanor.iptv.scenes.settings

import com.solsanor.iptv.utils.withMainContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** Submits each new item list to the settings adapter on the main thread. */
class RestartableJobsCollector(
    private val itemsFlow: Flow<List<SettingsItem>>,
    private val fragment: RootSettingsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished submit when a newer list arrives, so only the latest
        // list reaches the adapter.
        itemsFlow.collectLatest { items ->
            withMainContext { fragment.settingsAdapter.submitList(items, null) }
        }
    }
}
