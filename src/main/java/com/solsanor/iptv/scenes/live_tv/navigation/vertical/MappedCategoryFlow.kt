/*
 * Cold flow wrapper: every collect subscribes to the source anew and routes its lists through a
 * fresh MappingCollector, which may clean names before passing them on.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import kotlinx.coroutines.flow.FlowCollector
import app.livetv.header.ChannelItem
import app.core.AppPreferences

internal class MappedCategoryFlow(
    private val source: kotlinx.coroutines.flow.Flow<List<ChannelItem>>,
    private val prefsRef: Lazy<AppPreferences>
): kotlinx.coroutines.flow.Flow<List<ChannelItem>> {
    override suspend fun collect(collector: FlowCollector<List<ChannelItem>>) {
        source.collect(MappingCollector(collector, prefsRef))
    }
}
