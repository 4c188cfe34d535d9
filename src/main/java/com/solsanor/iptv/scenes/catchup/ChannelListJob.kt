/*
 * Collects the view model's channel sets and forwards each list to a ChannelListCollector for the
 * fragment.
 */
package com.solsanor.iptv.scenes.catchup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ChannelListJob(
    private val fragment: ReplayableChannelsFragment,
    private val model: ReplayableChannelsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With collectLatest, a newer list cancels any collector call still running for the
        // previous one.
        model.channelSets.collectLatest(ChannelListCollector(fragment))
    }
}
