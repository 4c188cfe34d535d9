/*
 * Collects the model's navigation flow and hands each section to a new NavigationStateCollector.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class NavigationStateLauncher(private val model: LiveTvViewModel, private val fragment: LiveTvFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the previous section's handling when a newer section arrives.
        model.navigationFlow.collectLatest {
            NavigationStateCollector(model, fragment).invoke(it)
        }
    }
}
