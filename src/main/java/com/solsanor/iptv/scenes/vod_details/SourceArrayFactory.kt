/*
 * Each call creates a new null-filled array with one slot for each source flow.
 */
package com.solsanor.iptv.scenes.vod_details

import kotlinx.coroutines.flow.Flow

class SourceArrayFactory(private val sources: Array<Flow<*>>) : Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(sources.size)
    }
}
