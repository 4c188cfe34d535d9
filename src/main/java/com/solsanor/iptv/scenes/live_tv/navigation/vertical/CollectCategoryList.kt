/*
 * Suspend function object that forwards each emitted ChannelItem list to the fragment's
 * applyCategoryList, wrapped in runOnMainThread.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import com.solsanor.iptv.utils.runOnMainThread
import app.livetv.header.ChannelItem

internal class CollectCategoryList(private val fragment: VerticalNavFragment):
    suspend (List<ChannelItem>) -> Unit {
    override suspend fun invoke(value: List<ChannelItem>) {
        runOnMainThread { fragment.applyCategoryList(value) }
    }
}
