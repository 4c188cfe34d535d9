/*
 * When the profile uuids change, restarts the trending and recently added loads on the Default
 * dispatcher.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.model.Profile
import app.series.loadRecentlyAdded
import app.series.loadTrending

internal class ProfileListApplier(private val model: SeriesViewModel) {
    suspend fun run(profiles: List<Profile>) {
        val uuids = profiles.map { it.uuid }
        // List equality depends on order, so the same profiles in another order still restart both
        // loads.
        if (uuids == model.selectedUuids) return
        model.selectedUuids = profiles.map { it.uuid }
        model.trendingJob?.cancel()
        model.trendingJob = model.viewModelScope.launch(Dispatchers.Default) {
            model.loadTrending()
        }
        // This runs right after launch and does not wait for the trending load to finish; the same
        // holds for updateRecent below.
        model.updateTrending()
        model.recentJob?.cancel()
        model.recentJob = model.viewModelScope.launch(Dispatchers.Default) {
            model.loadRecentlyAdded()
        }
        model.updateRecent()
    }
}
