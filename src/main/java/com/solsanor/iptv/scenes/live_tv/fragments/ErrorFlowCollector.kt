/*
 * Collects the model's error flow and passes each non-null error to a new ErrorCollector; nulls
 * are dropped, so clearing the error shows no dialog.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class ErrorFlowCollector(private val model: LiveTvViewModel, private val fragment: LiveTvFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.errorFlow.filterNotNull().collectLatest { ErrorCollector(model, fragment).invoke(it) }
    }
}
