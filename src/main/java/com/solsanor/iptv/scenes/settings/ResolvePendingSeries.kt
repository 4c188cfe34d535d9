/*
 * Runs the series resolver's pending resolution, then calls resetRefreshId on the history settings
 * fragment.
 */
package com.solsanor.iptv.scenes.settings

import di.inject
import fr.selleren.domain.resolvers.SeriesResolver

internal suspend fun HistorySettingsFragment.resolvePendingSeries() {
    val resolver: SeriesResolver by inject()
    resolver.pendingResolver.resolvePending()
    resetRefreshId()
}
