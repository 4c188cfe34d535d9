package com.solsanor.iptv.scenes.catchup

import kotlinx.coroutines.CoroutineScope

/** Feeds the playlist loading states into the catch-up screen's view model ([launchRestartableJobs]). */
class ReplayableChannelsFragmentLaunchRestartableJobsClosure(
    private val model: ReplayableChannelsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        launchRestartableJobs(model)
    }
}
