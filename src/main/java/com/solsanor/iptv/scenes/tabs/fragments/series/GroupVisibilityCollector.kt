/*
 * Follows a flow of visibility flags and shows or hides the fragment's group list at the given
 * width for each flag.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class GroupVisibilityCollector(
    private val v: Flow<Boolean>,
    private val fragment: SeriesFragment,
    private val width: Float,
) {
    suspend fun run() {
        // collectLatest cancels an update still in progress when a newer flag arrives.
        v.collectLatest { visible -> GroupVisibilityUpdater(fragment, width).run(visible) }
    }
}
