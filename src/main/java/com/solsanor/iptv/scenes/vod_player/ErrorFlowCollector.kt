/*
 * Collects the model's error flow, skips nulls and hands each error to ErrorCollector.
 * collectLatest cancels a handler that is still running when a new error arrives.
 */
package com.solsanor.iptv.scenes.vod_player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class ErrorFlowCollector(
    private val fragment: VodPlayerFragment,
    private val model: VodPlayerViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) =
        model.error.filterNotNull().collectLatest { e ->
            ErrorCollector(fragment)(e)
        }
}
