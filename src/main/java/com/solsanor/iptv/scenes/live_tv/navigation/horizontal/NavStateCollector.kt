/*
 * Pushes the view model's profile holder lists into the fragment. Each emission passes through a
 * MappingCollector wrapper and then reaches collectLatest, which runs a ListUpdateJob for each
 * list.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class NavStateCollector(
    private val fragment: HorizontalNavFragment,
    private val viewModel: Lazy<LiveTvViewModel>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val source = viewModel.value.profileHolders
        // Every emission of the view model's state is converted before the list is updated
        val profiles = object : Flow<List<ProfileState.ProfileHolder>> {
            override suspend fun collect(collector: FlowCollector<List<ProfileState.ProfileHolder>>) {
                // The source is collected only when profiles is collected below, and each value
                // goes through the wrapper before it reaches the downstream collector.
                source.collect(MappingCollector(collector))
            }
        }
        profiles.collectLatest(ListUpdateJob(fragment))
    }
}
