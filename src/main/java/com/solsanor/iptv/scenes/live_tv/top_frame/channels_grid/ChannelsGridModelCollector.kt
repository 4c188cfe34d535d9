/*
 * While the live-TV filter is anything but the channels grid, follows the model's selected channel
 * and, one second after each selection, binds the fragment's category and channel adapters to it.
 * Because both levels use collectLatest, a filter change drops the inner collection and a newer
 * selection cancels a pending delay or bind.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.runSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull
import app.livetv.header.ChannelFilter
import kotlin.time.Duration.Companion.seconds

class ChannelsGridModelCollector(
    private val model: LiveTvViewModel,
    private val fragment: ChannelsGridFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // distinctUntilChanged stops repeated filter values from restarting the inner collection.
        return model.channelFilter.map { it == ChannelFilter.ChannelsGrid }.distinctUntilChanged().collectLatest { shouldShow ->
            // Skip while the channels grid is the active mode
            if (shouldShow) return@collectLatest

            // filterNotNull drops cleared selections, so a null neither cancels a pending bind nor
            // starts one.
            model.selectedChannel.filterNotNull().collectLatest { channel ->
                delay(1000L)
                runSuspend {
                    // With no view binding, this selection is skipped without binding either
                    // adapter.
                    val binding = fragment.binding ?: return@runSuspend
                    // Give up on the selection after two seconds
                    withTimeoutOrNull(2.seconds) {
                        val focusedCategory = channel.item
                        fragment.horizontalAdapter.bind(binding.categories, focusedCategory)
                        val focusedChannel = channel
                        fragment.verticalAdapter.bind(binding.channels, focusedChannel)
                    }
                }
            }
        }
    }
}
