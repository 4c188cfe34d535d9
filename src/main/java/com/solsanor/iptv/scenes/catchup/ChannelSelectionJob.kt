/*
 * Turns a reported list position into the fragment's selected channel set, waits, and then hands
 * the original position to ResetSelectionJob through runOnMain.
 */
package com.solsanor.iptv.scenes.catchup

import android.widget.ListView
import com.solsanor.iptv.utils.runOnMain
import app.media.model.ChannelSet
import kotlinx.coroutines.delay

class ChannelSelectionJob(
    private val fragment: ReplayableChannelsFragment,
    private val model: ReplayableChannelsViewModel
) : suspend (Int) -> Unit {
    override suspend fun invoke(position: Int) {
        // Invalid or out-of-range positions become null: with 5 items the last index is 4, so
        // position 5 clears the selection.
        val index = position.takeUnless { it == ListView.INVALID_POSITION || position > fragment.profilesAdapter.size() - 1 }
        fragment.selectedChannelSet.value = index?.let { i -> fragment.profilesAdapter.get(i) as ChannelSet }
        delay(500L)
        // This runs with the raw position even when it was rejected above.
        runOnMain(ResetSelectionJob(fragment, position, model))
    }
}
