/*
 * Hands each emitted id set to SelectedIdsCollector. collectLatest cancels the previous handling
 * when a newer set arrives.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun GroupDetailsFragment.RestartableJobsCollector(ids: Flow<Set<Long>>) {
    ids.collectLatest {
        SelectedIdsCollector(it)
    }
}
