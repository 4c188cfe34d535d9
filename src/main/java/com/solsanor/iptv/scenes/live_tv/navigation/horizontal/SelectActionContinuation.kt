/*
 * When launched as a coroutine block, it passes a bound profile's value to
 * LiveTvViewModel.selectAction.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.CoroutineScope

class SelectActionContinuation(
    private val action: ProfileState,
    private val viewModel: Lazy<LiveTvViewModel>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This throws unless action is a ProfileHolder, so the click listener checks the type
        // first.
        viewModel.value.selectAction((action as ProfileState.ProfileHolder).value)
    }
}
