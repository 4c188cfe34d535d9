/*
 * Creates an all-null array with one slot per combined flow.
 */
package com.solsanor.iptv.scenes.live_tv

import kotlinx.coroutines.flow.Flow

internal class CombinedFlowArrayFactory(
    private val flows: Array<out Flow<*>>
) : () -> Array<*> {
    override fun invoke() = arrayOfNulls<Any?>(flows.size)
}
