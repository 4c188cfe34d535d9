/*
 * Suspend function object that forwards each emitted Item list to the fragment's applyChannelList,
 * wrapped in runOnMainThread.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import com.solsanor.iptv.utils.runOnMainThread
import app.media.model.Item

internal class CollectChannelList(private val fragment: VerticalNavFragment):
    suspend (List<Item>) -> Unit {
    override suspend fun invoke(value: List<Item>) {
        runOnMainThread { fragment.applyChannelList(value) }
    }
}
