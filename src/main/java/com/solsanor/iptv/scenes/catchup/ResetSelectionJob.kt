/*
 * Run as a suspend block, it selects the channel set at a given profiles position in the view
 * model and resets the card grid.
 */
package com.solsanor.iptv.scenes.catchup

import app.media.model.ChannelSet

class ResetSelectionJob(
    private val fragment: ReplayableChannelsFragment,
    private val position: Int,
    private val viewModel: ReplayableChannelsViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val adapter = fragment.profilesAdapter
        // A position of -1, or one past the end (such as 3 when the size is 3), returns with
        // nothing changed.
        val channelSet = (if (position != -1 && position <= adapter.size() - 1) {
            adapter.get(position) as ChannelSet
        } else {
            null
        }) ?: return
        viewModel.selectChannelSet(channelSet)
        // Move the card grid back to its first item
        fragment.binding?.grid?.selectedPosition = 0
    }
}
