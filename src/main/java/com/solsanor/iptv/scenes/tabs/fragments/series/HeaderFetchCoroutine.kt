/*
 * Runs the delayed header update for a selected item on Dispatchers.IO and logs, rather than
 * rethrows, anything it throws.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.Logger2

class HeaderFetchCoroutine(
    private val item: Any?,
    private val model: SeriesViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // withContext returns only after SelectedItemCoroutine and any child it launches have
            // finished, so the catch covers them too.
            withContext(Dispatchers.IO, SelectedItemCoroutine(item, model))
        } catch (e: Throwable) {
            // Failures and cancellations of the header load are only logged
            Logger2.log(
                "Header fetch cancelled for item ${item?.let { it::class.simpleName }}",
            )
        }
    }
}
