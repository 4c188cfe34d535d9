/*
 * Builds a flow of positions from the binding's groups view, using SelectionsCoroutine as the
 * callbackFlow body.
 */
package com.solsanor.iptv.scenes.catchup

import com.solsanor.iptv.utils.SelectionsCoroutine
import app.databinding.GridAndRowsBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SelectionsFlowSource(private val fragment: ReplayableChannelsFragment) : suspend () -> Flow<Int>? {
    /**
     * Gives null when the binding or its groups view is null, and throws if the binding is a
     * different type.
     */
    override suspend fun invoke(): Flow<Int>? = ((fragment.binding as GridAndRowsBinding?)?.groups)?.let { view ->
        callbackFlow(SelectionsCoroutine(view))
    }
}
