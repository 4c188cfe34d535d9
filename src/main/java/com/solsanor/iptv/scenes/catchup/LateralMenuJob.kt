/*
 * Collects the view model's menu entries and forwards each list to a LateralMenuCollector.
 */
package com.solsanor.iptv.scenes.catchup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LateralMenuJob(
    private val fragment: ReplayableChannelsFragment,
    private val model: ReplayableChannelsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With collectLatest, a newer emission cancels a collector call still running for the
        // older one.
        model.menuEntries.collectLatest(LateralMenuCollector(fragment))
    }
}
