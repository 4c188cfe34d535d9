/*
 * Launches three IO-dispatcher coroutines in the caller's scope, each running a collector for this
 * view holder; only the card color collector also gets the index flow.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class TopActionViewHolderCollector(
    private val viewHolder: TopActionViewHolder,
    private val indexFlow: Flow<Int?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns without waiting for the collectors; the launched jobs belong to the given scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO, block = SelectedStateCollector(viewHolder))
        scope.launch(Dispatchers.IO, block = SelectedFlowCollector(viewHolder))
        scope.launch(Dispatchers.IO, block = CardColorFlowCollector(viewHolder, indexFlow))
    }
}
