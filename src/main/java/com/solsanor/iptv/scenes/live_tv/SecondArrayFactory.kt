/*
 * Creates an all-null array sized to the number of combined flows.
 */
package com.solsanor.iptv.scenes.live_tv

import kotlinx.coroutines.flow.Flow

private class SecondArrayFactory(private val flows: Array<out Flow<*>>) : () -> Array<*> {
    override fun invoke() = arrayOfNulls<Any?>(flows.size)
}
