/*
 * Keeps the header adapter in step with the view model's filter states. Each emitted list may
 * first have its channel names passed through the title cleaner. It is then handed to the adapter
 * on the main thread with a diff callback. collectLatest drops an unfinished update when a newer
 * list arrives.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import app.captions.ItemDiffCallback
import com.solsanor.iptv.utils.runOnMain as withMainUpdate
import com.solsanor.iptv.scenes.live_tv.navigation.vertical.display
import com.solsanor.iptv.scenes.live_tv.top_frame.info.cleanTitles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import app.core.AppPreferences
import app.tmdb.TmdbTitleCleaner

class FilteredCollector(
    private val viewModel: Lazy<LiveTvViewModel>,
    private val settings: Lazy<AppPreferences>,
    private val fragment: HorizontalNavFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The preference is read again for every emission, so changing it takes effect with the
        // next list rather than the current one.
        viewModel.value.filterStates
            .map { list ->
                // Channel names are cleaned only when the setting asks for titles only
                if (settings.value.display.cleanTitles) {
                    list.map { item ->
                        val channel = item.channel
                        // Only the channel name changes; the item and its channel are rebuilt
                        // through copy rather than changed in place.
                        item.copy(channel = channel.copy(name = TmdbTitleCleaner.cleanTitle(channel.name, true)))
                    }
                } else {
                    list
                }
            }
            .collectLatest { list ->
                withMainUpdate { fragment.headerAdapter.setItems(list, ItemDiffCallback()) }
            }
    }
}
