/*
 * Keeps the fragment's two lists in step with the view model's selected channel while the channel
 * filter is not ChannelsGrid. Each new filter value or selection cancels the previous pass, waits,
 * then selects on the main thread.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.runOnMain
import com.solsanor.iptv.scenes.live_tv.navigation.vertical.selectItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull
import app.livetv.header.ChannelFilter
import kotlin.time.Duration.Companion.seconds

class LaunchJobsCoroutine (
    private val fragment: HorizontalNavFragment,
    private val liveTvViewModel: Lazy<LiveTvViewModel>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        liveTvViewModel.value.channelFilter
            .map { it == ChannelFilter.ChannelsGrid }
            .distinctUntilChanged().collectLatest { isHidden ->
                if (isHidden) return@collectLatest
                liveTvViewModel.value.selectedChannel.filterNotNull().collectLatest { selected ->
                    delay(1000)
                    runOnMain {
                        val binding = fragment.binding ?: return@runOnMain
                        // Give both grids a bounded time to apply the selection
                        withTimeoutOrNull(2.seconds.inWholeMilliseconds) {
                            val categories = binding.categories
                            selectItem(fragment.channelAdapter, categories, selected.category)
                            val channels = binding.channels
                            selectItem(fragment.headerAdapter, channels, selected)
                        }
                    }
                }
            }
    }
}
