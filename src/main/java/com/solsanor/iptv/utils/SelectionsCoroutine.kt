/*
 * Producer body that attaches a SelectionListener to the grid, sends the current position first,
 * and keeps the listener until the channel closes.
 */
package com.solsanor.iptv.utils

import androidx.leanback.widget.BaseGridView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Emits the grid's selected position, starting with the current one
class SelectionsCoroutine(
    val g: BaseGridView
) : suspend (ProducerScope<Int>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Int>) {
        val listener = SelectionListener(scope)

        g.addOnChildViewHolderSelectedListener(listener)

        // selectedPosition is -1 when nothing is selected, so this first value becomes 0 instead.
        scope.trySend(g.selectedPosition.coerceAtLeast(0))

        // Suspends here until the consumer cancels or closes, then detaches the listener.
        scope.awaitClose(SelectionsRemoveListener(g, listener))
    }
}
