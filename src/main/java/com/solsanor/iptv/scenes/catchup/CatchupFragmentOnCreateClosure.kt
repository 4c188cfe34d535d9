package com.solsanor.iptv.scenes.catchup

import kotlinx.coroutines.CoroutineScope

/**
 * Run once from [CatchupFragment.onCreate]: loads the channel of the route into the view model
 * ([ChannelLoader]), which then lists its days and programmes; the screen's views follow those
 * flows from launchRestartableJobs.
 */
class CatchupFragmentOnCreateClosure(
    private val model: CatchupViewModel,
    private val fragment: CatchupFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ChannelLoader(model, fragment).invoke()
    }
}
