/*
 * Flow collector that optionally cleans channel names in each emitted list before forwarding it to
 * the downstream collector.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import kotlinx.coroutines.flow.FlowCollector
import app.livetv.header.ChannelItem
import app.core.AppPreferences
import app.tmdb.TmdbTitleCleaner
import com.solsanor.iptv.scenes.live_tv.top_frame.info.cleanTitles

internal class MappingCollector(
    private val collector: FlowCollector<List<ChannelItem>>,
    private val prefsRef: Lazy<AppPreferences>
): FlowCollector<List<ChannelItem>> {
    override suspend fun emit(value: List<ChannelItem>) {
        // The cleanTitles flag is checked on every emission, not once at construction.
        val prefs = prefsRef.value
        // Clean the channel names when the preference is enabled
        val mapped = if (prefs.display.cleanTitles) {
            // Builds new items via copy, changing only channel.name, so the incoming list and its
            // items are not mutated.
            value.map { item ->
                item.copy(
                    channel = item.channel.copy(
                        name = TmdbTitleCleaner.cleanTitle(item.channel.name, true)
                    )
                )
            }
        } else value

        // With cleaning off, the original list instance is forwarded unchanged.
        collector.emit(mapped)
    }
}
